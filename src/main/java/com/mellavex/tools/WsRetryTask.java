package com.mellavex.tools;

import android.app.Activity;

import com.mellavex.models.Cls_MetaData;
import com.mellavex.models.Cls_Result;
import com.mellavex.models.KeyValueItem;

class WsRetryTask implements Runnable {

    final ApiClient wsClient;
    final String methodName;
    final KeyValueItem[] parameters;
    final ParseCallback successCallback;
    final ParseCallback resultCallback;
    final boolean suppressErrorDialog;

    WsRetryTask(ApiClient wsClient, String methodName, KeyValueItem[] parameters,
                ParseCallback successCallback, ParseCallback resultCallback,
                boolean suppressErrorDialog) {
        this.wsClient = wsClient;
        this.methodName = methodName;
        this.parameters = parameters;
        this.successCallback = successCallback;
        this.resultCallback = resultCallback;
        this.suppressErrorDialog = suppressErrorDialog;
    }

    @Override
    public void run() {
        try {
            if (ApiClient.isConnected(ApiClient.context, methodName)) {
                boolean answered = false;
                for (int retry = 1; retry <= wsClient.retryCount; retry++) {
                    AppConfig.logDebug(null, "ReqFromWs Retry No: " + retry);
                    try {
                        AppConfig.logDebug(null, "Sending Request To WS :");
                        AppConfig.logDebug(null, "Request Methode: " + methodName);

                        c.a.a.i request = new c.a.a.i("http://exam-service.example/", methodName);
                        Cls_MetaData meta = new Cls_MetaData();
                        meta.deviceIMEI = DeviceInfo.getImei(ApiClient.context);
                        meta.deviceMAC = "";
                        meta.deviceModel = DeviceInfo.getDeviceModel();
                        meta.deviceName = DeviceInfo.getDeviceName();
                        meta.deviceBrand = DeviceInfo.getDeviceBrand();
                        // request signature built from the device id and the user's credentials
                        meta.hashKey = ApiClient.computeHash("SALT_PREFIX" + meta.deviceIMEI + "SALT_MIDDLE"
                                + meta.userName + "SALT_SUFFIX" + meta.password);
                        meta.midVerNumber = "1_" + AppConfig.getAppVersion(ApiClient.context);

                        Cls_Result nullResult = new Cls_Result(0, " ", " ");
                        c.a.a.h resultProp = new c.a.a.h();
                        resultProp.a("Cls_Result");
                        resultProp.b(nullResult);
                        resultProp.a(Cls_Result.class);
                        c.a.a.h metaProp = new c.a.a.h();
                        metaProp.a("Cls_MetaData");
                        metaProp.b(meta);
                        metaProp.a(Cls_MetaData.class);
                        request.a(resultProp);
                        request.a(metaProp);

                        c.a.a.k envelope = new c.a.a.k(110);
                        envelope.p = true;
                        envelope.a("http://exam-service.example/",
                                Cls_Result.class.getSimpleName(), Cls_Result.class);
                        envelope.a("http://exam-service.example/",
                                Cls_MetaData.class.getSimpleName(), Cls_MetaData.class);
                        new c.a.a.g().a(envelope);

                        if (parameters != null) {
                            for (KeyValueItem kv : parameters) {
                                if (kv.selected) {
                                    c.a.a.i arrayObj = new c.a.a.i("http://exam-service.example/", kv.name);
                                    Object[] items = (Object[]) kv.value;
                                    for (Object item : items) {
                                        arrayObj.b("string", item);
                                    }
                                    request.a(arrayObj);
                                } else {
                                    request.b(kv.name, kv.value);
                                }
                            }
                        }

                        envelope.a(request);
                        c.a.b.b_2 transport = new c.a.b.b_2(AppConfig.serverUrl + "//ExamService.asmx");

                        String soapAction = "http://exam-service.example/" + methodName;
                        transport.a(soapAction, envelope);
                        c.a.a.i response = (c.a.a.i) envelope.a;

                        c.a.a.i resultObj = (c.a.a.i) response.c("Cls_Result");
                        int state = Integer.parseInt(resultObj.c("State").toString());
                        String errMsg = resultObj.d("ErrMsg");
                        String errLog = resultObj.d("ErrLog");
                        new Cls_Result(state, errMsg, errLog);

                        if (state == 0) {
                            if (parameters != null) {
                                for (KeyValueItem kv : parameters) {
                                    if (kv.readOnly) {
                                        try {
                                            kv.value = response.c(kv.name);
                                        } catch (Exception ignored) {
                                        }
                                    }
                                }
                            }
                            answered = true;
                            successCallback.onItemsLoaded(response, parameters);
                        } else {
                            WsResultTask resultTask = new WsResultTask(this, response, errMsg);
                            ((Activity) ApiClient.context).runOnUiThread(resultTask);
                        }
                        break;
                    } catch (Exception ex) {
                        // A callback that fails on an answered request is not a reason to send it again.
                        if (answered)
                            throw ex;
                        if (retry == wsClient.retryCount) {
                            AppConfig.logError(null, "Error Requesting WS: " + (ex != null ? ex.getMessage() : ""));
                            if (!suppressErrorDialog) {
                                DialogHelper.showTypedChoice(ApiClient.context, "خطا!",
                                        "خطا در برقراری ارتباط با سرور",
                                        DialogButtons.OK, null, null, null, MessageType.Error);
                            }
                        }
                    }
                }
            } else {
                AppConfig.logError(null, "Error Connecting To Internet ");
                if (!suppressErrorDialog) {
                    DialogHelper.showTypedChoice(ApiClient.context, "خطا!",
                            "خطا در اتصال به اینترنت",
                            DialogButtons.OK, null, null, null, MessageType.Error);
                }
            }
        } catch (Exception ex) {
            AppConfig.logError(null, "Error ReqFromWS: " + ex.getLocalizedMessage());
        }
    }
}
