/*
 * Lists the current-account entries of the salesperson whose code arrives in the "codVendedor"
 * extra and shows their total balance. displayListView binds a cursor over that salesperson's rows
 * to the list and sets up a text filter that queries again through the same ContaCorrenteDao.
 * calcularSaldo sums the values with its own DAO. The list cursor and dbHelper stay open for the
 * screen's lifetime and are released in onDestroy.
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

import br.com.braderen.diamantemobile.dao.ContaCorrenteDao;
import br.com.braderen.diamantemobile.util.Uteis;

public class ContaCorrenteActivity extends Activity {
    private TextView lblTitulo;
    private TextView lblSaldoConta;
    /**
     * Salesperson code used in the list and balance queries; "" when the extra is absent.
     */
    private String CodVendedor = "";

    /**
     * Adapter that owns the list cursor; its filter replaces the cursor with each filter query
     * result.
     */
    private SimpleCursorAdapter dataAdapter;
    /**
     * DAO kept open for the list cursor and filter queries, closed in onDestroy.
     */
    private ContaCorrenteDao dbHelper;
    private String codVendedor = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conta_corrente);

        lblTitulo = (TextView) findViewById(R.id.activity_conta_corrente_lblTitulo);
        lblSaldoConta = (TextView) findViewById(R.id.activity_conta_corrente_saldo);

        //Verifica se veio por parametro, a variavel codVendedor
        Intent i = getIntent();
        if(i != null) {
            Bundle bundle = i.getExtras();
            if(bundle != null) {
                CodVendedor = bundle.getString("codVendedor", "");

            }
        }

        Log.v("CodVendedor", CodVendedor);

        displayListView();
        calcularSaldo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // changeCursor(null) closes the cursor held by the adapter before the DAO that produced it
        // is closed.
        if (dataAdapter != null)
            dataAdapter.changeCursor(null);
        if (dbHelper != null)
            dbHelper.close();
    }

    /**
     * Builds a quoted SQL string literal with inner quotes doubled, e.g. a'b becomes 'a''b'; a
     * null value becomes the text 'null'.
     */
    private static String literalSql(String valor) {
        return "'" + String.valueOf(valor).replace("'", "''") + "'";
    }

    /**
     * Shows the sum of the salesperson's entries, formatted by Uteis.formataNumeros. When there
     * are no entries, only the label prefix is shown. An exception skips the label update.
     */
    private  void calcularSaldo(){
        ContaCorrenteDao dao = new ContaCorrenteDao(ContaCorrenteActivity.this);
        try {

            String sql = "select sum(valor) as total  from conta_corrente  WHERE codvendedor = " + literalSql(CodVendedor);
            Cursor c = dao.listar_cursor(sql);
            String valor = "";
            if (c.getCount() > 0) {
                c.moveToFirst();

                // The sum query returns a single row; the loop keeps the last value read.
                do {
                   valor = (c.getString(0));

                } while (c.moveToNext());
            }

            String saldoConta = "";
            // sum() devolve NULL quando nao ha lancamentos
            if(valor != null && !valor.toString().isEmpty()){
                saldoConta = Uteis.formataNumeros((Double.parseDouble(valor))).toString();
            }

            lblSaldoConta.setText("Saldo C/ Corrente R$: "  + saldoConta);

            c.close();
        } catch (Exception e) {

        } finally {
            dao.close();
        }
    }

    /**
     * The cursor stays open while the adapter uses it; dbHelper is kept open for the filter
     * queries until onDestroy.
     */
    private void displayListView() {
        Cursor cursor = null;
        try {

            dbHelper = new ContaCorrenteDao(ContaCorrenteActivity.this);

            String sql = "select _id, codvendedor, data, valor, historico " +
                    "from conta_corrente WHERE codvendedor = " + literalSql(CodVendedor) + " order by _id ";

            cursor = dbHelper.listar_cursor(sql);

            // The desired columns to be bound
            String[] columns = new String[] {
                    "_id",
                    "codvendedor",
                    "data",
                    "valor",
                    "historico"

            };

            // the XML defined views which the data will be bound to
            int[] to = new int[] {
                    R.id.conta_corrente_info_id,
                    R.id.conta_corrente_info_codvendedor,
                    R.id.conta_corrente_info_data,
                    R.id.conta_corrente_info_valor,
                    R.id.conta_corrente_info_historico

            };

            // create the adapter using the cursor pointing to the desired data
            //as well as the layout information
            Log.v("antes", "SimpleCursorAdapter");
            dataAdapter = new SimpleCursorAdapter(this, R.layout.conta_corrente_info, cursor, columns, to, 0);

            dataAdapter.setViewBinder(new SimpleCursorAdapter.ViewBinder() {

                @Override
                public boolean setViewValue(View view, Cursor cursor, int columnIndex) {

                    TextView tv = (TextView) view;

                    // columnIndex is the cursor column, which matches the order of the select
                    // list: 0 _id, 1 codvendedor, 2 data, 3 valor, 4 historico.
                    if (columnIndex == 0) {
                        tv.setText(cursor.getString(0));
                    }

                    if (columnIndex == 1) {
                        tv.setText(cursor.getString(1));
                    }

                    if (columnIndex == 2) {
                        tv.setText(cursor.getString(2));
                    }

                    if (columnIndex == 3) {
                        // The value column is read as a double and formatted for display instead
                        // of showing the raw stored text.
                        tv.setText(Uteis.converteValorEmString(cursor.getDouble(3),false));
                    }

                    if (columnIndex == 4) {
                        tv.setText(cursor.getString(4));
                    }

                    // Returning true tells the adapter the view was bound here, so it does no
                    // default binding.
                    return true;

                }
            });



        } catch (Exception e) {
            Uteis.mensagemExibir("Mensagem de Erro", e.getLocalizedMessage(), ContaCorrenteActivity.this);
        }

        // If the query failed, the cursor is null and the list, click handler and filter are left
        // unset.
        if (cursor != null) {
            ListView items = (ListView) findViewById(R.id.listViewconta_corrente);


            items.setAdapter(dataAdapter);

            items.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> listView, View view,
                                        int position, long id) {


                }
            });


            EditText myFilter = (EditText) findViewById(R.id.myFilterconta_corrente);
            myFilter.addTextChangedListener(new TextWatcher() {

                public void afterTextChanged(Editable s) {
                }

                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Each text change runs the filter, which calls the FilterQueryProvider below
                    // and swaps in the resulting cursor.
                    dataAdapter.getFilter().filter(s.toString());
                }

            });

            dataAdapter.setFilterQueryProvider(new FilterQueryProvider() {
                public Cursor runQuery(CharSequence constraint) {
                    // Filtering uses dbHelper, which must still be open; it is closed only in
                    // onDestroy.
                    return dbHelper.fetchContaCorrenteByName(constraint.toString());
                }
            });

        }

    }


}
