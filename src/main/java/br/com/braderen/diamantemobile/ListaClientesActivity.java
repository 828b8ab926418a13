/*
 * Lists clients from the local database in a filterable ListView and lets the user pick one. The
 * "titulo" extra is shown as the screen title and also decides what a tap does. When the title is
 * "LISTA DE CLIENTES", the chosen client goes back to the caller through setResult and the screen
 * closes. Otherwise the client opens in ClientesActivity. displayListView builds a
 * SimpleCursorAdapter over ClientesDao. Text typed in the filter field re-queries the same DAO by
 * name, so the DAO stays open until onDestroy releases the cursor and closes it.
 */
package br.com.braderen.diamantemobile;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FilterQueryProvider;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import br.com.braderen.diamantemobile.dao.ClientesDao;
import br.com.braderen.diamantemobile.util.Uteis;

public class ListaClientesActivity extends AppCompatActivity {

    /**
     * Request codes passed to startActivityForResult, telling apart results from the client form
     * (2) and from ReceberActivity (1).
     */
    static public int TELA_CLIENTES = 2;
    static public int TELA_RECEBER = 1;

    /**
     * These five values are sent back by mostraRetorno but are never assigned here, so the caller
     * receives them as empty strings.
     */
    private String codCondPagto = "";
    private String condPagto = "";
    private String tipoPreco = "";
    private String numeroPedido = "";
    private String codVendedor = "";

    /**
     * Kept as a field rather than closed after the first query, because the FilterQueryProvider
     * runs later queries through it. onDestroy closes it.
     */
    private ClientesDao dbHelper;
    /**
     * Holds the list's current cursor. After each filter, the adapter swaps in the cursor the
     * filter query returned.
     */
    private SimpleCursorAdapter dataAdapter;

    private TextView lblTitulo;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lista_clientes);

        /*********************************************************
         Aqui trata a entrada de dados
         *********************************************************/

        lblTitulo = findViewById(R.id.activity_lista_clientes_lblTitulo);

        Intent intent = getIntent();

        if (intent != null) {

            Bundle bundle = intent.getExtras();

            if (bundle != null) {
                // This title does more than label the screen. The item click handler compares it
                // with "LISTA DE CLIENTES" to choose between returning a selection and opening the
                // client form.
                lblTitulo.setText(bundle.getString("titulo"));
            }

        }

        displayListView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // changeCursor(null) closes the adapter's current cursor before the database helper is
        // closed, so no open cursor outlives it.
        if (dataAdapter != null)
            dataAdapter.changeCursor(null);
        if (dbHelper != null)
            dbHelper.close();
    }

    /**
     * Opens the client form with no extras, which is how a new client is started, as opposed to
     * chamaClientes, which passes a codCliente.
     */
    public void chamaClientesNovo() {
        Intent intent = new Intent(this, ClientesActivity.class);
        startActivityForResult(intent, TELA_CLIENTES);
    }

    /**
     * Opens the client form for the given client code, with request code TELA_CLIENTES.
     */
    public void chamaClientes(String codCliente) {
        Bundle bundle = new Bundle();
        bundle.putString("codCliente", codCliente);

        Intent intent = new Intent(this, ClientesActivity.class);
        intent.putExtras(bundle);
        startActivityForResult(intent, TELA_CLIENTES);
    }


    /**
     * Starts ReceberActivity for the given client, passing its code and name as extras, with
     * request code TELA_RECEBER.
     */
    public void chamaReceber(String codCliente, String nomeCliente) {
        Bundle bundle = new Bundle();
        bundle.putString("codCliente", codCliente);
        bundle.putString("nomeCliente", nomeCliente);

        Intent intent = new Intent(this, ReceberActivity.class);
        intent.putExtras(bundle);
        startActivityForResult(intent, TELA_RECEBER);
    }


    /**
     * Returns the tapped client's code, name, credit limit and used limit to the calling screen,
     * together with this activity's empty order-context fields, and then finishes.
     */
    private void mostraRetorno(String codCliente, String nomeCliente, String limiteCredito, String limiteUsado) {

        Intent returnIntent = new Intent();

        returnIntent.putExtra("codVendedor", codVendedor);
        returnIntent.putExtra("codCliente", codCliente);
        returnIntent.putExtra("nomeCliente", nomeCliente);
        returnIntent.putExtra("codCondPagto", codCondPagto);
        returnIntent.putExtra("condPagto", condPagto);
        returnIntent.putExtra("tipoPreco", tipoPreco);
        returnIntent.putExtra("numeroPedido", numeroPedido);
        returnIntent.putExtra("limiteCredito", limiteCredito);
        returnIntent.putExtra("limiteUsado", limiteUsado);

        // Uses result code 1, not RESULT_OK (-1), so the caller has to test for 1.
        setResult(1, returnIntent);
        finish();
    }


    /**
     * Opens the DAO, queries all clients and binds 13 cursor columns to views of the cliente_info
     * row layout. If the DAO or the query throws, an error dialog is shown, cursor stays null, and
     * none of the list, click or filter wiring below is set up.
     */
    private void displayListView() {


        Cursor cursor = null;
        try {
            dbHelper = new ClientesDao(this);

             cursor = dbHelper.fetchAllClientes();

            // The desired columns to be bound
            String[] columns = new String[]{
                    "_id",
                    "nome",
                    "endereco",
                    "bairro",
                    "cidade",
                    "telefone",
                    "cpf_cnpj",
                    "rg_inscricao",
                    "limitecredito",
                    "email",
                    "contato",
                    "tipo_preco",
                    "cod_forma"
            };

            // the XML defined views which the data will be bound to
            int[] to = new int[]{
                    R.id.cliente_info_lblCodCliente,
                    R.id.cliente_info_lblNomeCliente,
                    R.id.cliente_info_lblEnderecoCliente,
                    R.id.cliente_info_lblBairroCliente,
                    R.id.cliente_info_lblCidadeCliente,
                    R.id.cliente_info_lblTelefoneCliente,
                    R.id.cliente_info_lblCpfCnpjCliente,
                    R.id.cliente_info_lblRgInscricaoCliente,
                    R.id.cliente_info_lblLimiteCredito,
                    R.id.cliente_info_lblEmail,
                    R.id.cliente_info_lblContato,
                    R.id.cliente_info_lblTipoPreco,
                    R.id.cliente_info_lblCodPagamento,
            };

            // create the adapter using the cursor pointing to the desired data
            // as well as the layout information
            Log.v("antes","SimpleCursorAdapter");
            // Flag 0 registers no content observer. The list changes only when the filter returns
            // a new cursor.
            dataAdapter = new SimpleCursorAdapter(
                    this, R.layout.cliente_info,
                    cursor,
                    columns,
                    to,
                    0
            );


            // columnIndex is the cursor's index of the column being bound, so each branch writes
            // that same column into its view. Only index 8 is treated differently.
            dataAdapter.setViewBinder(new SimpleCursorAdapter.ViewBinder() {
                                          @Override
                                          public boolean setViewValue(View view, Cursor cursor, int columnIndex) {
                                              TextView tv = (TextView) view;

                                              if (columnIndex == 0) {
                                                  tv.setText(cursor.getString(0));
                                              } else if (columnIndex == 1) {
                                                  tv.setText(cursor.getString(1));
                                              } else if (columnIndex == 2) {
                                                  tv.setText(cursor.getString(2));
                                              } else if (columnIndex == 3) {
                                                  tv.setText(cursor.getString(3));
                                              } else if (columnIndex == 4) {
                                                  tv.setText(cursor.getString(4));
                                              } else if (columnIndex == 5) {
                                                  tv.setText(cursor.getString(5));
                                              } else if (columnIndex == 6) {
                                                  tv.setText(cursor.getString(6));
                                              } else if (columnIndex == 7) {
                                                  tv.setText(cursor.getString(7));
                                              } else if (columnIndex == 8) {
                                                  // Index 8 is read as a double and passed through
                                                  // Uteis.converteValorEmString, so this view shows
                                                  // formatted text instead of the raw stored value.
                                                  tv.setText(Uteis.converteValorEmString(cursor.getDouble(8), false));
                                              } else if (columnIndex == 9) {
                                                  tv.setText(cursor.getString(9));
                                              } else if (columnIndex == 10) {
                                                  tv.setText(cursor.getString(10));
                                              } else if (columnIndex == 11) {
                                                  tv.setText(cursor.getString(11));
                                              } else if (columnIndex == 12) {
                                                  tv.setText(cursor.getString(12));
                                              }
                                              // Returning true marks the view as handled, so the
                                              // adapter's default binding never runs. For an index
                                              // above 12 the view is simply left as it was.
                                              return true;
                                          }
                                      }
            );

            Log.v("apos","SimpleCursorAdapter");
        } catch (Exception e) {
            Uteis.mensagemExibir("Mensagem de Erro", e.getLocalizedMessage(), this);
        }

// Assign adapter to ListView
        if (cursor != null) {
            // Runs only when the initial query produced a cursor.
            ListView listView = findViewById(R.id.listViewClientes);
            listView.setAdapter(dataAdapter);


            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> listView, View view,
                                        int position, long id) {
                    // Get the cursor, positioned to the corresponding row in the result set
                    Cursor cursor = (Cursor) listView.getItemAtPosition(position);

                    // Get the client's data from this row in the database.
                    String codCliente = cursor.getString(cursor.getColumnIndexOrThrow("_id"));
                    String nomeCliente = cursor.getString(cursor.getColumnIndexOrThrow("nome"));
                    String limiteCredito = cursor.getString(cursor.getColumnIndexOrThrow("limitecredito"));
                    // limiteusado and cod_forma are not among the bound columns, but the cursor
                    // must still contain them. Otherwise getColumnIndexOrThrow throws on every
                    // tap, and this applies equally to the cursors the filter returns.
                    String limiteUsado = cursor.getString(cursor.getColumnIndexOrThrow("limiteusado"));
                    String codForma = cursor.getString(cursor.getColumnIndexOrThrow("cod_forma"));

                    // The comparison is exact and case-sensitive. Any other title, including none,
                    // opens the tapped client in the form.
                    if (lblTitulo.getText().toString().equals("LISTA DE CLIENTES")) {
                        mostraRetorno(codCliente, nomeCliente, limiteCredito, limiteUsado);
                    } else {
                        chamaClientes(codCliente);
                    }
                }
            });

            EditText myFilter = findViewById(R.id.myFilterCliente);
            myFilter.addTextChangedListener(new TextWatcher() {

                public void afterTextChanged(Editable s) {
                }

                public void beforeTextChanged(CharSequence s, int start,
                                              int count, int after) {
                }

                public void onTextChanged(CharSequence s, int start,
                                          int before, int count) {
                    // Every keystroke hands the full filter text to the adapter's filter. That
                    // filter calls the FilterQueryProvider below and swaps in the cursor it
                    // returns.
                    dataAdapter.getFilter().filter(s.toString());
                }
            });


            // Re-queries clients by the typed text through the same open DAO, which is why
            // dbHelper stays open until onDestroy.
            dataAdapter.setFilterQueryProvider(new FilterQueryProvider() {
                public Cursor runQuery(CharSequence constraint) {
                    return dbHelper.fetchClientesByName(constraint.toString());
                }
            });

        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.lista_clientes, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.itemNovo) {
            // The "new" menu item opens an empty client form.
            chamaClientesNovo();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
