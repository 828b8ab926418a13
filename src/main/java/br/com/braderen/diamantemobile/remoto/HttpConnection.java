/*
 * Sends a form-encoded POST carrying a seller code, a company CNPJ and a JSON payload to a URL,
 * and returns the server's reply body as a trimmed string. getSetDataWeb builds the body through
 * enc, writes it, then reads the success or error stream through readAll. Every exception is
 * logged and turned into an empty string, and the connection is disconnected in finally.
 */
package br.com.braderen.diamantemobile.remoto;

import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class HttpConnection {

    public static String getSetDataWeb(String urlStr, String metodo, String data, String codVend, String cnpj, String idTerm) {
        HttpURLConnection con = null;

        try {
            // Sempre POST
            String body =
                    "codVendedor=" + enc(codVend) +
                            "&cnpjEmpresa=" + enc(cnpj) +
                            "&json=" + enc(data);

            // The Content-Length header below is taken from this byte array's length, so the body
            // must be encoded before the headers are set.
            byte[] out = body.getBytes("UTF-8");

            URL url = new URL(urlStr);
            con = (HttpURLConnection) url.openConnection();

            con.setConnectTimeout(20000);
            con.setReadTimeout(30000);

            con.setRequestMethod("POST");
            con.setDoOutput(true);
            con.setUseCaches(false);

            con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            con.setRequestProperty("Accept", "application/json,text/plain,*/*");
            con.setRequestProperty("Content-Length", String.valueOf(out.length));

            OutputStream os = con.getOutputStream();
            os.write(out);
            os.flush();
            os.close();

            int code = con.getResponseCode();

            // A non-2xx code such as 404 reads the error stream, so the server's error text is
            // still returned. If that stream is null, readAll yields "".
            InputStream is = (code >= 200 && code < 300) ? con.getInputStream() : con.getErrorStream();
            String resposta = readAll(is);

            Log.e("HTTP", "URL=" + urlStr + " CODE=" + code + " RESP=" + resposta);

            return resposta == null ? "" : resposta.trim();

        } catch (Exception e) {
            Log.e("HTTP", "Falha chamando URL=" + urlStr, e);
            return "";
        } finally {
            if (con != null) con.disconnect();
        }
    }

    /**
     * A null field is sent as an empty value (for example "codVendedor="), not as the text "null".
     */
    private static String enc(String s) throws Exception {
        return URLEncoder.encode(s == null ? "" : s, "UTF-8");
    }

    private static String readAll(InputStream is) throws Exception {
        if (is == null) return "";
        BufferedReader br = new BufferedReader(new InputStreamReader(is, "UTF-8"));
        StringBuilder sb = new StringBuilder();
        String line;
        // readLine drops line terminators, so a multi-line reply comes back joined into one line.
        while ((line = br.readLine()) != null) {
            sb.append(line);
        }
        br.close();
        return sb.toString();
    }
}
