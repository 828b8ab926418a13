/*
 * Static helpers used by screens: alert dialogs, date string conversions, decimal formatting and
 * parsing, accent stripping, runtime permission checks, and creating a folder on external storage.
 * The methods share no state. Each date helper builds its own SimpleDateFormat on every call.
 */
package br.com.braderen.diamantemobile.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.io.File;
import java.text.DecimalFormat;
import java.text.Normalizer;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Uteis {

    /**
     * Exibe uma mensagem ao usuário customizada.
     *
     * @param titulo
     * @param mensagem
     */
    public static void mensagemExibir(String titulo, String mensagem, Context contextTela) {
        final AlertDialog.Builder dialog = new AlertDialog.Builder(contextTela);
        dialog.setTitle(titulo);
        dialog.setMessage(mensagem);
        dialog.setNeutralButton("OK", null);
        dialog.show();
    }

    /**
     * Today's date as dd-MM-yyyy.
     */
    public static String dataSistema(){
        // This uses the device's default locale and time zone.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
        return dateFormat.format(new Date());
    }

    public static String convertDataInserir(String data) throws ParseException {
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date d=inputFormat.parse(data);
        Log.i("InserirData",d.toString());
        // The result is Date.toString output in "EEE MMM dd HH:mm:ss zzz yyyy" form, not the
        // yyyy-MM-dd text that was passed in.
        return d.toString();
    }

    public static long convertData2(String data) throws ParseException {
        long t = 0;
        // The US locale fixes English day and month names, as in HTTP date headers. kk reads hours
        // 1 to 24. Text that fails to parse returns 0 instead of throwing.
        SimpleDateFormat formatter = new SimpleDateFormat("EEE, dd MMM yyyy kk:mm:ss z", Locale.US);
        try {
            t = formatter.parse(data).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return t;
    }

    public static String convertData(String data) throws ParseException {
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd");

        SimpleDateFormat outputFormat = new SimpleDateFormat("dd-MM-yyyy");

        // Text not in yyyy-MM-dd form throws ParseException to the caller.
        Date d=inputFormat.parse(data);

        String s1=outputFormat.format(d);
        Log.i("data",s1);
        return s1;
    }


    public static String formataNumeros(Double numero) {
        // The pattern always gives two decimals, so 3.5 becomes "3.50". The decimal separator
        // comes from the default locale, so it may print "3,50".
        DecimalFormat df = new DecimalFormat("####0.00");
        return df.format(numero);
    }

    public static Double converteStringEmValor(String Valor) {
        Double numero = 0D;
        try {
            // A comma is turned into a dot, so "12,5" gives 12.5. Null or unparsable text gives 0,
            // as does "1.234,56", because it becomes "1.234.56".
            numero = Double.parseDouble(Valor.replace(',', '.'));
        } catch (Exception erro) {
            numero = 0D;
        }
        return numero;
    }

    public static String converteValorEmString(double valor, boolean retornarSimbolo)
    {
        String simbolo = "";

        if (retornarSimbolo)
        {
            simbolo = "R$";
        }

        // Grouping and decimal symbols follow the default locale. For example, 1234.5 gives
        // "R$1.234,50" in Brazilian Portuguese and "R$1,234.50" in US English.
        DecimalFormat formatador = new DecimalFormat(simbolo
                .concat("###,###,##0.00"));
        return formatador.format(valor);
    }

    public static String retiraCaracteresEspeciais(String texto){
        // NFD splits an accented letter into its base letter plus a combining mark. The mark is
        // non-ASCII and gets removed, so "ação" becomes "acao". Other non-ASCII characters are
        // dropped entirely.
        return Normalizer.normalize(texto, Normalizer.Form.NFD).replaceAll("[^\\p{ASCII}]", "");
    }

    public static void SolicitarPermissao(Activity context, String Permissao, int code){
        if ((ContextCompat.checkSelfPermission(context,
                Permissao) != PackageManager.PERMISSION_GRANTED)) {
            // Permission is not granted
            if (ActivityCompat.shouldShowRequestPermissionRationale(context,
                    Permissao)) {
                // A rationale should be shown; nothing is requested here
            } else {
                // No explanation needed; request the permission
                ActivityCompat.requestPermissions(context,
                        new String[]{Permissao},
                        code);
            }

        }
    }

    public static boolean ChecarPermissao(Context context,  String Permissao){
        if ((ContextCompat.checkSelfPermission(context,
                Permissao) == PackageManager.PERMISSION_GRANTED)) {
            return true;
        }else{
            return  false;
        }
    }

    public static void criandoDiretorio(String diretorio){
        try {
            // mkdir creates only the last path level. A nested path whose parent is missing is not
            // created, and any failure is silently swallowed.
            File diretorioApp = new File(Environment.getExternalStorageDirectory(), "/" + diretorio + "/");
            if (!diretorioApp.exists()) {
                diretorioApp.mkdir();
            }
        }catch (Exception erro){

        }
    }
}
