/*
 * Runs the HTTP call off the UI thread while a progress dialog is shown, then hands the reply to a
 * TarefaInterface callback. execute must get seven strings in this order: URL, method, data,
 * seller code, CNPJ, table name and terminal id. The table name is kept in a field so
 * onPostExecute can return it with the result. The dialog is created in onPreExecute, retitled
 * through publishProgress and onProgressUpdate, and dismissed after the callback.
 */
package br.com.braderen.diamantemobile.remoto;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

public class Tarefa extends AsyncTask<String, String, String> {

    private ProgressDialog progress;
    private Context context;
    private TarefaInterface retorno;
    private String nomeTabela;

    public Tarefa(Context context, TarefaInterface retorno){
        this.context=context;
        this.retorno = retorno;
    }

    @Override
    protected void onPreExecute(){
        progress = new ProgressDialog(this.context);
        progress.setMessage("Carregando ...");
        progress.show();
    }

    @Override
    protected String doInBackground(String... param){
        String ResultJSon = "";

        // Fewer than seven parameters throw here, outside the try block, so the task fails instead
        // of returning "".
        Log.i("param0","1 -> " + param[0]);
        Log.i("param1","2 -> " + param[1]);
        Log.i("param2","3 -> " + param[2]);
        Log.i("param3","4 -> " + param[3]);
        Log.i("param4","5 -> " + param[4]);
        Log.i("param5","6 -> " + param[5]);
        Log.i("param6","7 -> " + param[6]);

        String http = param[0];
        String method = param[1];
        String dados = param[2];
        String CodVendedor = param[3];
        String cnpjEmpresa = param[4];
        nomeTabela = param[5];
        String idTerminal = param[6];

        Log.i("method",method);
        Log.i("dados",dados);
        Log.i("cnpjEmpresa",cnpjEmpresa);
        Log.i("codVendedor",CodVendedor);
        Log.i("idTerminal",idTerminal);

        try {
            publishProgress("Ainda carregando... " + nomeTabela);

            ResultJSon = HttpConnection.getSetDataWeb(http, method, dados, CodVendedor,cnpjEmpresa, idTerminal);
            Log.i("Script", "ANSWER: " + ResultJSon);

            publishProgress("Obtendo resposta do Servidor ... " + nomeTabela);
        } catch (Exception e) {
            Log.e("Tarefa", "Erro na chamada HTTP (" + nomeTabela + ")", e);
        }
        // This is "" when the call failed, because both getSetDataWeb and the catch leave it
        // empty.
        return ResultJSon;
    }

    @Override
    protected void onProgressUpdate(String... values) {
        progress.setMessage(values[0]);
    }

    @Override
    protected void onPostExecute(String result){
        // The callback runs before the dialog is dismissed, and its String return value is
        // ignored.
        retorno.RespostaJSon(result, nomeTabela);
        progress.dismiss();
    }


}
