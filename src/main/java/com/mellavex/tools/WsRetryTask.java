/*
 * Calls one SOAP method on ExamService.asmx from a worker thread and retries up to
 * wsClient.retryCount times. Each attempt builds a fresh request carrying device metadata, a
 * hashed signature, a placeholder Cls_Result and the caller's KeyValueItem parameters. A reply
 * with state 0 copies output parameters back into the array and calls successCallback on this
 * thread. Any other state posts WsResultTask to the UI thread. Only exceptions raised before a
 * reply is handled lead to another attempt.
 */
package com.mellavex.tools;

import android.app.Activity;

import com.mellavex.models.Cls_MetaData;
import com.mellavex.models.Cls_Result;
import com.mellavex.models.KeyValueItem;

import org.ksoap2.serialization.MarshalFloat;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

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
            // With no connection, no request is sent at all, and the error dialog is shown unless
            // it is suppressed.
            if (ApiClient.isConnected(ApiClient.context, methodName)) {
                // This flag is set just before successCallback runs, so a failure in the callback
                // is not taken for a transport failure.
                boolean answered = false;
                // When retryCount is zero or negative, the loop body never runs, and no request,
                // callback or dialog happens.
                for (int retry = 1; retry <= wsClient.retryCount; retry++) {
                    AppConfig.logDebug(null, "ReqFromWs Retry No: " + retry);
                    try {
                        AppConfig.logDebug(null, "Sending Request To WS :");
                        AppConfig.logDebug(null, "Request Methode: " + methodName);

                        SoapObject request = new SoapObject("http://exam-service.example/", methodName);
                        Cls_MetaData meta = new Cls_MetaData();
                        // The device fields are read again on every attempt.
                        meta.deviceIMEI = DeviceInfo.getImei(ApiClient.context);
                        meta.deviceMAC = "";
                        meta.deviceModel = DeviceInfo.getDeviceModel();
                        meta.deviceName = DeviceInfo.getDeviceName();
                        meta.deviceBrand = DeviceInfo.getDeviceBrand();
                        // request signature built from the device id and the user's credentials
                        meta.hashKey = ApiClient.computeHash("SALT_PREFIX" + meta.deviceIMEI + "SALT_MIDDLE"
                                + meta.userName + "SALT_SUFFIX" + meta.password);
                        // For example, if the version name is "5.0.0", this sends "1_5.0.0".
                        meta.midVerNumber = "1_" + AppConfig.getAppVersion(ApiClient.context);

                        // Every request carries a Cls_Result with state 0 and blank messages next
                        // to the metadata. The response is expected to return its own Cls_Result.
                        Cls_Result nullResult = new Cls_Result(0, " ", " ");
                        PropertyInfo resultProp = new PropertyInfo();
                        resultProp.setName("Cls_Result");
                        resultProp.setValue(nullResult);
                        resultProp.setType(Cls_Result.class);
                        PropertyInfo metaProp = new PropertyInfo();
                        metaProp.setName("Cls_MetaData");
                        metaProp.setValue(meta);
                        metaProp.setType(Cls_MetaData.class);
                        request.addProperty(resultProp);
                        request.addProperty(metaProp);

                        // The value 110 is ksoap2's SOAP 1.1 envelope version. dotNet mode follows
                        // .NET service conventions for namespaces and elements.
                        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
                        envelope.dotNet = true;
                        // The mappings let ksoap2 serialise Cls_Result and Cls_MetaData under the
                        // service namespace.
                        envelope.addMapping("http://exam-service.example/",
                                Cls_Result.class.getSimpleName(), Cls_Result.class);
                        envelope.addMapping("http://exam-service.example/",
                                Cls_MetaData.class.getSimpleName(), Cls_MetaData.class);
                        // MarshalFloat registers float and double handling so that such parameter
                        // values can be written.
                        new MarshalFloat().register(envelope);

                        if (parameters != null) {
                            for (KeyValueItem kv : parameters) {
                                // Array parameters become a nested object named after the
                                // parameter, with one "string" child for each element. kv.value
                                // must therefore be an Object[].
                                if (kv.isArray) {
                                    SoapObject arrayObj = new SoapObject("http://exam-service.example/", kv.name);
                                    Object[] items = (Object[]) kv.value;
                                    for (Object item : items) {
                                        arrayObj.addProperty("string", item);
                                    }
                                    request.addSoapObject(arrayObj);
                                } else {
                                    request.addProperty(kv.name, kv.value);
                                }
                            }
                        }

                        envelope.setOutputSoapObject(request);
                        HttpTransportSE transport = new HttpTransportSE(AppConfig.serverUrl + "//ExamService.asmx");

                        String soapAction = "http://exam-service.example/" + methodName;
                        transport.call(soapAction, envelope);
                        // The body is cast to SoapObject. A SOAP fault or another shape of body
                        // throws, and the attempt is retried.
                        SoapObject response = (SoapObject) envelope.bodyIn;

                        SoapObject resultObj = (SoapObject) response.getProperty("Cls_Result");
                        // State 0 means success. Any other value, or a missing Cls_Result, leads
                        // to the error path or to a retry.
                        int state = Integer.parseInt(resultObj.getProperty("State").toString());
                        String errMsg = resultObj.getPropertyAsString("ErrMsg");
                        String errLog = resultObj.getPropertyAsString("ErrLog");

                        if (state == 0) {
                            if (parameters != null) {
                                for (KeyValueItem kv : parameters) {
                                    // Only parameters marked as output are overwritten, with the
                                    // response property of the same name. Names missing from the
                                    // response leave the input value in place.
                                    if (kv.isOutput) {
                                        try {
                                            kv.value = response.getProperty(kv.name);
                                        } catch (Exception ignored) {
                                        }
                                    }
                                }
                            }
                            answered = true;
                            // The callback runs on this worker thread, not on the UI thread.
                            successCallback.onItemsLoaded(response, parameters);
                        } else {
                            WsResultTask resultTask = new WsResultTask(this, response, errMsg);
                            ((Activity) ApiClient.context).runOnUiThread(resultTask);
                        }
                        // Any reply that was parsed ends the loop, so a non-zero state is reported
                        // once and is not retried.
                        break;
                    } catch (Exception ex) {
                        // A callback that fails on an answered request is not a reason to send it again.
                        if (answered)
                            throw ex;
                        // Earlier attempts fail silently. Only the last one logs the error and may
                        // show the connection-error dialog.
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
            // Exceptions that reach this point, including one rethrown from successCallback, are
            // only logged, and only when debugging is enabled.
            AppConfig.logError(null, "Error ReqFromWS: " + ex.getLocalizedMessage());
        }
    }
}
