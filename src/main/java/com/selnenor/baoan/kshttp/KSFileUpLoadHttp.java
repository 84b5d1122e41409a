/*
 * Writes a multipart/form-data POST body by hand on a connection the caller opened, then reads the
 * reply as text. post sets timeouts and the method, writes each field as its own part, then each
 * file part with its name, file name and content type, ends with the closing boundary, and throws
 * unless the status is 200.
 */
package com.selnenor.baoan.kshttp;

import com.selnenor.baoan.view_bean.FormFile;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Multipart form upload on an opened connection: the form fields, then the files.
 */
public class KSFileUpLoadHttp {

    private static final String LINE_END = "\r\n";

    /**
     * Posts the fields and files (files may be null) and returns the answer's text; an answer
     * other than 200 throws.
     */
    public static String post(HttpURLConnection conn, Set<Map.Entry<Object, Object>> params, FormFile[] files) throws Exception {
        // A random UUID makes it unlikely that the boundary occurs inside a field value or file
        // bytes.
        String boundary = UUID.randomUUID().toString();
        // Both timeouts are in milliseconds, so 30000 means 30 seconds.
        conn.setConnectTimeout(30000);
        conn.setReadTimeout(30000);
        conn.setDoOutput(true);
        conn.setDoInput(true);
        conn.setUseCaches(false);
        conn.setRequestMethod("POST");
        conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        DataOutputStream out = new DataOutputStream(conn.getOutputStream());
        // Each field is a part: boundary line, Content-Disposition with the key, a blank line,
        // then the value through string concatenation, so a null value is written as the text
        // null.
        for (Map.Entry<Object, Object> entry : params) {
            out.write(("--" + boundary + LINE_END
                    + "Content-Disposition: form-data; name=\"" + entry.getKey() + "\"" + LINE_END + LINE_END
                    + entry.getValue() + LINE_END).getBytes("UTF-8"));
        }
        if (files != null) {
            for (FormFile file : files) {
                out.write(("--" + boundary + LINE_END
                        + "Content-Disposition: form-data; name=\"" + file.getFormname() + "\"; filename=\"" + file.getFilname() + "\"" + LINE_END
                        + "Content-Type: " + file.getContentType() + LINE_END + LINE_END).getBytes("UTF-8"));
                // File bytes are written raw; the CRLF after them ends the part before the next
                // boundary.
                out.write(file.getData());
                out.write(LINE_END.getBytes("UTF-8"));
            }
        }
        out.write(("--" + boundary + "--" + LINE_END).getBytes("UTF-8"));
        out.flush();
        out.close();
        if (conn.getResponseCode() != 200) {
            // The status becomes the exception message, e.g. a 500 reply throws
            // RuntimeException("500").
            throw new RuntimeException(conn.getResponseCode() + "");
        }
        StringBuilder result = new StringBuilder();
        BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
        String line;
        // readLine strips line breaks, so a reply of two lines "a" and "b" comes back as "ab".
        while ((line = in.readLine()) != null) {
            result.append(line);
        }
        in.close();
        return result.toString();
    }
}
