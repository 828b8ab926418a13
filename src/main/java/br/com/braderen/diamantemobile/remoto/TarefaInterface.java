/*
 * Callback that receives a server reply together with the table name it belongs to.
 */
package br.com.braderen.diamantemobile.remoto;

public interface TarefaInterface {
    public String RespostaJSon(String ResultJson, String Tabela);
}
