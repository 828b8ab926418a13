/*
 * Lists payment conditions from the local database in a filterable ListView and returns the tapped
 * one to the calling screen. The "titulo" extra only sets the screen title. displayListView binds
 * code and description through a SimpleCursorAdapter over CondicoesPagamentosDao. Filter text
 * re-queries the same DAO by name. A tap passes the condition's code, description and price type
 * to retornoPesquisa, which sets result code 1 and finishes. onDestroy releases the adapter's
 * cursor and then closes the DAO.
 */
package br.com.braderen.diamantemobile;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FilterQueryProvider;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import br.com.braderen.diamantemobile.dao.CondicoesPagamentosDao;
import br.com.braderen.diamantemobile.util.Uteis;

public class ListaCondPagtoActivity extends Activity {

    /**
     * Sent back by retornoPesquisa but never assigned in this class, so the caller receives them
     * as empty strings.
     */
    private String codCliente = "";
    private String codVendedor = "";
    private String nomeCliente = "";
    private String numeroPedido = "";

    /**
     * Stays open after displayListView because the filter's query provider uses it. onDestroy
     * closes it after the adapter's cursor has been released.
     */
    private CondicoesPagamentosDao dbHelper;
    private SimpleCursorAdapter dataAdapter;

    private TextView lblTitulo;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lista_cond_pagto);


        /*********************************************************
         Aqui trata a entrada de dados
         *********************************************************/

        lblTitulo = findViewById(R.id.activity_lista_condpagto_lblTitulo);

        Intent intent = getIntent();

        if (intent != null) {

            Bundle bundle = intent.getExtras();

            if (bundle != null) {
                lblTitulo.setText(bundle.getString("titulo"));
            }

        }


        displayListView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (dataAdapter != null)
            dataAdapter.changeCursor(null);
        if (dbHelper != null)
            dbHelper.close();
    }

    /**
     * Packs the chosen condition together with the empty order-context fields into the result
     * intent, then closes the screen.
     */
    private void retornoPesquisa(String codCondPagto, String descricao, String tipoPreco) {
        Intent returnIntent = new Intent();

        returnIntent.putExtra("codCondPagto", codCondPagto);
        returnIntent.putExtra("condPagto", descricao);
        returnIntent.putExtra("tipoPreco", tipoPreco);
        returnIntent.putExtra("codVendedor", codVendedor);
        returnIntent.putExtra("codCliente", codCliente);
        returnIntent.putExtra("nomeCliente", nomeCliente);
        returnIntent.putExtra("numeroPedido", numeroPedido);

        // Result code 1 rather than RESULT_OK (-1), so the caller must check for 1.
        setResult(1, returnIntent);
        finish();
    }


    /**
     * Only _id and descricao are shown in each row. If the DAO or the query throws, an error
     * dialog appears, cursor stays null, and the list is left without adapter, click handler or
     * filter.
     */
    private void displayListView() {


        Cursor cursor = null;
        try {
            dbHelper = new CondicoesPagamentosDao(this);

            cursor = dbHelper.fetchAllCondicoesPagamentos();

            // The desired columns to be bound
            String[] columns = new String[]{
                    "_id",
                    "descricao"
            };

            // the XML defined views which the data will be bound to
            int[] to = new int[]{
                    R.id.condpagto_lblCodCondPagto,
                    R.id.condpagto_lblDescricao
            };

            // create the adapter using the cursor pointing to the desired data
            // as well as the layout information
            Log.v("antes", "SimpleCursorAdapter");
            dataAdapter = new SimpleCursorAdapter(
                    this, R.layout.condpagto_info,
                    cursor,
                    columns,
                    to,
                    0
            );


            Log.v("apos", "SimpleCursorAdapter");

        } catch (Exception e) {
            Uteis.mensagemExibir("Mensagem de Erro", e.getLocalizedMessage(), this);
        }

        if (cursor != null) {
// Assign adapter to ListView
            ListView listView = findViewById(R.id.listViewCondPagto);
            listView.setAdapter(dataAdapter);


            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> listView, View view,
                                        int position, long id) {
                    // Get the cursor, positioned to the corresponding row in the result set
                    Cursor cursor = (Cursor) listView.getItemAtPosition(position);

                    // Get the payment condition's data from this row in the database.
                    String codCondPagto = cursor.getString(cursor.getColumnIndexOrThrow("_id"));
                    String descricao = cursor.getString(cursor.getColumnIndexOrThrow("descricao"));
                    // tipo_preco is not bound to a view, yet every cursor shown here must include
                    // it, including those returned by fetchCondicoesPagamentosByName. Otherwise
                    // getColumnIndexOrThrow throws on tap.
                    String tipoPreco = cursor.getString(cursor.getColumnIndexOrThrow("tipo_preco"));

                    retornoPesquisa(codCondPagto, descricao, tipoPreco);
                }
            });

            EditText myFilter = findViewById(R.id.myFilterCondPagto);
            myFilter.addTextChangedListener(new TextWatcher() {

                public void afterTextChanged(Editable s) {
                }

                public void beforeTextChanged(CharSequence s, int start,
                                              int count, int after) {
                }

                public void onTextChanged(CharSequence s, int start,
                                          int before, int count) {
                    // Each text change re-filters the list. The adapter passes the text to the
                    // query provider below and shows the cursor it returns.
                    dataAdapter.getFilter().filter(s.toString());
                }
            });

            // Searches conditions by the typed text through the same open DAO.
            dataAdapter.setFilterQueryProvider(new FilterQueryProvider() {
                public Cursor runQuery(CharSequence constraint) {
                    return dbHelper.fetchCondicoesPagamentosByName(constraint.toString());
                }
            });

        }
    }

}
