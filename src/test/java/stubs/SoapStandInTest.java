package stubs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.mellavex.models.Cls_MetaData;
import com.mellavex.models.Cls_Result;

import examservice.ExamServiceStandIn;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.ksoap2.serialization.MarshalFloat;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The SOAP client replacement (org.ksoap2) against the exam service stand-in. */
public class SoapStandInTest {

    static final String NS = "http://exam-service.example/";

    ExamServiceStandIn service;

    @Before
    public void startService() throws Exception {
        service = new ExamServiceStandIn(new File("stubs/examservice/exam-data.txt"), 0);
        service.start();
    }

    @After
    public void stopService() {
        service.stop();
    }

    /** Sends a request shaped as WsRetryTask shapes it; params are name, value pairs. */
    SoapObject post(String path, String action, String method, Object... params) throws Exception {
        SoapObject request = new SoapObject(NS, method);
        PropertyInfo resultProp = new PropertyInfo();
        resultProp.setName("Cls_Result");
        resultProp.setValue(new Cls_Result(0, " ", " "));
        resultProp.setType(Cls_Result.class);
        request.addProperty(resultProp);
        PropertyInfo metaProp = new PropertyInfo();
        metaProp.setName("Cls_MetaData");
        metaProp.setValue(new Cls_MetaData());
        metaProp.setType(Cls_MetaData.class);
        request.addProperty(metaProp);
        for (int p = 0; p < params.length; p += 2) {
            request.addProperty((String) params[p], params[p + 1]);
        }
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
        envelope.dotNet = true;
        envelope.addMapping(NS, "Cls_Result", Cls_Result.class);
        new MarshalFloat().register(envelope);
        envelope.setOutputSoapObject(request);
        new HttpTransportSE(service.url() + path).call(NS + action, envelope);
        return (SoapObject) envelope.bodyIn;
    }

    SoapObject call(String method, Object... params) throws Exception {
        return post("//ExamService.asmx", method, method, params);
    }

    @Test
    public void nestedReplyParsesAndNamesServedFiles() throws Exception {
        SoapObject response = call("getGroupCode", "MainCode", 2);
        assertEquals("getGroupCodeResponse", response.name);
        assertEquals("[{\"GroupCode\":\"10\",\"GroupName\":\"پایه دهم\"}]", response.getProperty(0).toString());
        SoapObject result = (SoapObject) response.getProperty("Cls_Result");
        assertEquals("0", result.getProperty("State"));
        assertEquals("", result.getPropertyAsString("ErrMsg"));

        String files = call("getExamFile", "GroupCode", "7", "LessonCode", "101", "Type", 1).getProperty(0).toString();
        String pdf = service.url() + "/files/1001.pdf";
        assertTrue(files, files.contains("\"UrlPath\":\"" + pdf + "\"") && files.contains("files/1002.pdf"));
        HttpURLConnection conn = (HttpURLConnection) new URL(pdf).openConnection();
        try (InputStream in = conn.getInputStream()) {
            byte[] body = in.readAllBytes();
            assertEquals(body.length, conn.getContentLength());
            assertTrue(new String(body, "US-ASCII").startsWith("%PDF-"));
        }
    }

    @Test
    public void refusedCallsAnswerStateOne() throws Exception {
        SoapObject missing = (SoapObject) call("getLessonName", "GroupCode", "7").getProperty("Cls_Result");
        assertEquals("1", missing.getProperty("State"));
        assertTrue(missing.getPropertyAsString("ErrMsg"), missing.getPropertyAsString("ErrMsg").contains("Type"));

        SoapObject unknown = call("getNothing");
        assertEquals("[]", unknown.getProperty(0));
        SoapObject result = (SoapObject) unknown.getProperty("Cls_Result");
        assertEquals("1", result.getProperty("State"));
        assertTrue(result.getPropertyAsString("ErrMsg"), result.getPropertyAsString("ErrMsg").contains("getNothing"));
    }

    @Test
    public void faultsAndHttpErrorsThrow() throws Exception {
        try {
            post("//ExamService.asmx", "getType", "getMainCode");
            fail("a SOAP fault should throw");
        } catch (Exception expected) {
            assertTrue(expected.getMessage(), expected.getMessage().contains("does not match"));
        }
        try {
            post("/Other.asmx", "getMainCode", "getMainCode");
            fail("an HTTP error should throw");
        } catch (Exception expected) {
            assertTrue(expected.getMessage(), expected.getMessage().contains("404"));
        }
    }
}
