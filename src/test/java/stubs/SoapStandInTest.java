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

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The SOAP client replacement (c.a.a / c.a.b) against the exam service stand-in. */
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
    c.a.a.i post(String path, String action, String method, Object... params) throws Exception {
        c.a.a.i request = new c.a.a.i(NS, method);
        c.a.a.h resultProp = new c.a.a.h();
        resultProp.a("Cls_Result");
        resultProp.b(new Cls_Result(0, " ", " "));
        resultProp.a(Cls_Result.class);
        request.a(resultProp);
        c.a.a.h metaProp = new c.a.a.h();
        metaProp.a("Cls_MetaData");
        metaProp.b(new Cls_MetaData());
        metaProp.a(Cls_MetaData.class);
        request.a(metaProp);
        for (int p = 0; p < params.length; p += 2) {
            request.b((String) params[p], params[p + 1]);
        }
        c.a.a.k envelope = new c.a.a.k(110);
        envelope.p = true;
        envelope.a(NS, "Cls_Result", Cls_Result.class);
        new c.a.a.g().a(envelope);
        envelope.a(request);
        new c.a.b.b_2(service.url() + path).a(NS + action, envelope);
        return (c.a.a.i) envelope.a;
    }

    c.a.a.i call(String method, Object... params) throws Exception {
        return post("//ExamService.asmx", method, method, params);
    }

    @Test
    public void nestedReplyParsesAndNamesServedFiles() throws Exception {
        c.a.a.i response = call("getGroupCode", "MainCode", 2);
        assertEquals("getGroupCodeResponse", response.name);
        assertEquals("[{\"GroupCode\":\"10\",\"GroupName\":\"پایه دهم\"}]", response.a(0).toString());
        c.a.a.i result = (c.a.a.i) response.c("Cls_Result");
        assertEquals("0", result.c("State"));
        assertEquals("", result.d("ErrMsg"));

        String files = call("getExamFile", "GroupCode", "7", "LessonCode", "101", "Type", 1).a(0).toString();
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
        c.a.a.i missing = (c.a.a.i) call("getLessonName", "GroupCode", "7").c("Cls_Result");
        assertEquals("1", missing.c("State"));
        assertTrue(missing.d("ErrMsg"), missing.d("ErrMsg").contains("Type"));

        c.a.a.i unknown = call("getNothing");
        assertEquals("[]", unknown.a(0));
        c.a.a.i result = (c.a.a.i) unknown.c("Cls_Result");
        assertEquals("1", result.c("State"));
        assertTrue(result.d("ErrMsg"), result.d("ErrMsg").contains("getNothing"));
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
