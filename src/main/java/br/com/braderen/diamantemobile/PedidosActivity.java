/*
 * Drives the screen for one sales order header kept in the local database. The user picks a client
 * and a payment condition through screens started for a result, and the order's items are listed
 * from a joined query. Totals, credit figures and the header row are kept in step with the item
 * table. The on-screen labels double as the order's state, above all lblNumeroPedido, since every
 * item query, the save, the deletes and the PDF read the order number straight from it. Flags
 * loaded from parameters, clients and payment conditions (tipoPrecoPadrao,
 * forma_pagamento_por_cliente, alterarFormaPagto), together with statusEnvio, decide which edits
 * are allowed. onCreate reads the intent, lists items when a number arrived, then loads the
 * payment flag, wires listeners and reads parameters; results come back through onActivityResult,
 * and the options menu clears, deletes, searches, builds a PDF or returns to the menu.
 */
package br.com.braderen.diamantemobile;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FilterQueryProvider;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.cursoradapter.widget.SimpleCursorAdapter;

import br.com.braderen.diamantemobile.dao.ClientesDao;
import br.com.braderen.diamantemobile.dao.CondicoesPagamentosDao;
import br.com.braderen.diamantemobile.dao.ContaCorrenteDao;
import br.com.braderen.diamantemobile.dao.ParametrosDao;
import br.com.braderen.diamantemobile.dao.Pedidos_CabDao;
import br.com.braderen.diamantemobile.dao.Pedidos_ItensDao;
import br.com.braderen.diamantemobile.dao.VendedoresDao;
import br.com.braderen.diamantemobile.pojos.Clientes;
import br.com.braderen.diamantemobile.pojos.CondicoesPagamentos;
import br.com.braderen.diamantemobile.pojos.ContaCorrente;
import br.com.braderen.diamantemobile.pojos.Parametros;
import br.com.braderen.diamantemobile.pojos.Pedidos_Cab;
import br.com.braderen.diamantemobile.pojos.Pedidos_Itens;
import br.com.braderen.diamantemobile.pojos.Vendedores;
import br.com.braderen.diamantemobile.util.Uteis;

import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Document;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfWriter;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

@SuppressWarnings("ALL")
public class PedidosActivity extends AppCompatActivity {

    /**
     * Request codes for startActivityForResult. TELA_PEDIDOS_ITENS, TELA_LISTA_PAGAMENTOS,
     * TELA_LISTA_CLIENTES and TELA_LISTA_PEDIDOS are the four this class sends and then tells
     * apart in onActivityResult, so each screen launched for a result needs its own distinct value
     * here.
     */
    public static final int TELA_MENU = 2;
    public static final int TELA_PEDIDOS = 3;
    public static final int TELA_PEDIDOS_ITENS = 4;
    public static final int TELA_LISTA_PRODUTOS = 5;
    public static final int TELA_LISTA_PAGAMENTOS = 6;
    public static final int TELA_LISTA_CLIENTES = 7;
    public static final int TELA_LISTA_PEDIDOS = 8;

    /**
     * Items DAO behind the list on screen. displayListView closes the previous one and opens a new
     * one on each reload, and it stays open while the adapter's cursor and the filter provider use
     * it. Other methods declare a local dbHelper that shadows this field and is closed in their
     * own finally blocks.
     */
    private Pedidos_ItensDao dbHelper;
    /**
     * Adapter of the current item list; its cursor is released through changeCursor(null) at the
     * start of the next displayListView.
     */
    private SimpleCursorAdapter dataAdapter;

    Button btnSair;
    Button btnSalvar;
    Button btnPedidos;
    Button btnBuscaCliente;
    Button btnItens;
    Button btnBuscaPagamento;

    ListView lvItem;
    EditText txtObs;
    CheckBox chkTipo;

    /**
     * These labels are both the display and the store of the order being edited. validarCampos,
     * chamaSalvar, the item screens and the PDF read their text back, and the code labels are
     * parsed with Long.parseLong or Integer.parseInt, so they must hold digits only or be empty
     * when those paths run.
     */
    TextView lblCodCliente;
    TextView lblNomeCliente;
    TextView lblNumeroPedido;
    TextView lblCodCondPagto;
    TextView lblCondPagto;
    TextView lblTotalPedido;
    TextView lblTotalRegistros;

    TextView lblLimiteCredito;
    TextView lblLimiteUsado;
    TextView lblCodVendedor;
    TextView lblNomeVendedor;
    TextView lblTipoPreco;
    /**
     * Hidden label holding the search origin, "CLIENTE" or "PAGAEMENTO", written by the two search
     * buttons.
     */
    TextView lblOrigemPesquisa;

    private String NomeEmpresa = "";
    /**
     * Read from the parameters row in verificarParametros. At 1 the price type follows the client,
     * because buscaCliente copies the client's own type into lblTipoPreco. At 0 it follows the
     * payment condition picked in the list screen, as applied in onActivityResult.
     */
    int tipoPrecoPadrao = 0;
    /**
     * Set to 1 by buscaCliente when the client record carries a non-zero payment code. While it is
     * 1, chamaPagamento refuses a manual choice and the client watcher calls buscaFormaPagamento
     * to fill in the condition's name. buscaCliente resets it to 0 before each lookup.
     */
    int forma_pagamento_por_cliente = 0;
    Double LimiteUsado = 0.0;
    /**
     * Formatted sum of quantity times precovenda from calcularTotais, kept as text and turned back
     * into a number by converteStringEmValor when the header is saved. It starts as "0,00" and
     * limpaCampos does not reset it.
     */
    String subTotal = "0,00";
    /**
     * 1 when at least one payment condition has a tipoPreco above zero (see validaFormasPagto). At
     * 1, chamaPagamento blocks a change of condition once the order has items.
     */
    int alterarFormaPagto = 0;

    private static final int REQUEST_RUNTIME_PERMISSION = 123;
    private String permission_camera = Manifest.permission.CAMERA;
    private String permission_EXTERNAL_STORAGE = Manifest.permission.READ_EXTERNAL_STORAGE;

    /**
     * "1" marks an order already transmitted; excluirItem, chamaItens and alterarItem refuse to
     * touch such an order. It is set only from an order picked in the order list and is cleared by
     * limpaCampos.
     */
    String statusEnvio = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pedidos);

        lblOrigemPesquisa = (TextView)findViewById(R.id.activity_pedidos_lblOrigemPesquisa);
        lblCodVendedor = (TextView)findViewById(R.id.activity_pedidos_lblCodVendedor);
        lblNomeVendedor = (TextView)findViewById(R.id.activity_pedidos_lblNomeVendedor);
        lblTipoPreco = (TextView)findViewById(R.id.activity_pedidos_lblTipoPreco);
        chkTipo = (CheckBox) findViewById(R.id.activity_pedidos_chkTipo);

        lblNumeroPedido = (TextView)findViewById(R.id.activity_pedidos_lblNumeroPedido);
        lblCodCliente = (TextView)findViewById(R.id.activity_pedidos_lblCodCliente);
        lblNomeCliente = (TextView)findViewById(R.id.activity_pedidos_lblNomeCliente);
        lblCodCondPagto = (TextView)findViewById(R.id.activity_pedidos_lblCodPagto);
        lblCondPagto = (TextView)findViewById(R.id.activity_pedidos_lblCondPagto);
        lvItem = (ListView)findViewById(R.id.activity_pedidos_list_Itens);
        lblTotalPedido = (TextView)findViewById(R.id.activity_pedidos_lblTotalPedido);
        lblTotalRegistros = (TextView)findViewById(R.id.activity_pedidos_lblQteItens);
        lblLimiteCredito = (TextView)findViewById(R.id.activity_pedidos_lblLimiteCredito);
        lblLimiteUsado = (TextView)findViewById(R.id.activity_pedidos_lblLimiteUsado);
        txtObs  = (EditText)findViewById(R.id.activity_pedidos_txtObs);

        txtObs.setTextColor(Color.RED);
        // The search origin, seller and payment-code labels are hidden but still hold values that
        // validation, saving and the item screens read.
        lblOrigemPesquisa.setVisibility(View.GONE);
        lblCodVendedor.setVisibility(View.GONE);
        lblNomeVendedor.setVisibility(View.GONE);
        lblCodCondPagto.setVisibility(View.GONE);

        statusEnvio = "";

        // Extras may supply the order number and the seller code. Without extras both labels stay
        // as laid out and the item list is not loaded.
        Intent intent = getIntent();

        if (intent != null){
            Bundle params = intent.getExtras();
            if (params != null) {
                lblNumeroPedido.setText(params.getString("numeroPedido"));
                lblCodVendedor.setText(params.getString("codVendedor"));
            }
        }

        // The item queries splice the order number into their WHERE clause, so they run only once
        // a number is known.
        if (!lblNumeroPedido.getText().toString().isEmpty()) {
            displayListView();
        }

        btnSalvar = (Button)findViewById(R.id.activity_pedidos_btnSalvar);
        btnBuscaCliente = (Button)findViewById(R.id.activity_pedidos_btnBuscaCliente);
        btnBuscaPagamento = (Button)findViewById(R.id.activity_pedidos_btnBuscaCondPagto);
        btnItens = (Button)findViewById(R.id.activity_pedidos_btnItens);

        // Payment-condition flag first, then listeners, then parameters. The client watcher is
        // attached before any client code can be set, and tipoPrecoPadrao matters only once a
        // client or condition is picked later, so reading parameters last is still early enough.
        validaFormasPagto();
        listeners();
        verificarParametros();
    }

    private void listeners(){
        // The save and item buttons go through their own guards; the two search buttons first
        // record the search origin in the hidden label.
        btnSalvar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                chamaSalvar(view);
            }
        });
        btnItens.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                chamaItens(view);
            }
        });
        btnBuscaPagamento.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                lblOrigemPesquisa.setText("PAGAEMENTO");
                chamaPagamento(view);
            }
        });

        btnBuscaCliente.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                lblOrigemPesquisa.setText("CLIENTE");
                chamaCliente(view);
            }
        });

        // Runs on every change to the client code, including setText from onActivityResult and the
        // "" written by limpaCampos. Credit figures are zeroed first. For a non-empty code
        // buscaCliente must run before buscaFormaPagamento, because buscaCliente writes the
        // client's payment code into lblCodCondPagto and sets forma_pagamento_por_cliente, and
        // buscaFormaPagamento then reads that code. Example: a client with payment code 4 sets the
        // flag to 1 and writes code 4, and the name of condition 4 lands in lblCondPagto.
        lblCodCliente.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s){
                lblLimiteCredito.setText("0.00");
                lblLimiteUsado.setText("0.00");

                if (lblCodCliente.getText().length()>0) {
                    buscaCliente();
                    calcularLimiteUsado();

                    if (forma_pagamento_por_cliente == 1) {
                        buscaFormaPagamento();
                    }
                }
            }
            public void beforeTextChanged(CharSequence s, int start,int count, int after){}
            public void onTextChanged(CharSequence s, int start, int before, int count){}
        });
    }

    /**
     * resultCode is not examined, so any return with extras is applied. When a screen closes
     * without data, data is null and data.getExtras() throws NullPointerException; the catch at
     * the end then leaves every field unchanged. The same catch ends the order branch early when
     * the "tipo" extra is missing.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        try {

            if (requestCode == TELA_LISTA_CLIENTES){
                Bundle params = data.getExtras();
                if (params != null) {
                    // Setting the client code fires the watcher, which fills lblLimiteCredito from
                    // the client table. The next line then overwrites it with the value the list
                    // screen returned, so that value wins.
                    lblCodCliente.setText(params.getString("codCliente"));
                    lblNomeCliente.setText(params.getString("nomeCliente"));
                    lblLimiteCredito.setText(params.getString("limiteCredito"));
                }
            } else if (requestCode == TELA_LISTA_PAGAMENTOS){
                Bundle params = data.getExtras();
                if (params != null) {
                    lblCodCondPagto.setText(params.getString("codCondPagto"));
                    lblCondPagto.setText(params.getString("condPagto"));
                    // With tipoPrecoPadrao at 0 the price type follows the chosen condition; at 1
                    // the client's type set by buscaCliente is kept.
                    if (tipoPrecoPadrao == 0) {
                        lblTipoPreco.setText(params.getString("tipoPreco"));
                    }
                }
            } else if (requestCode == TELA_LISTA_PEDIDOS){
                Bundle params = data.getExtras();
                if (params != null) {
                    lblCodCondPagto.setText(params.getString("codCondPagto"));
                    lblCondPagto.setText(params.getString("condPagto"));
                    lblTipoPreco.setText(params.getString("tipoPreco"));
                    // Condition and price type are restored before the client. Setting
                    // lblCodCliente fires the watcher, so buscaCliente may then overwrite
                    // lblCodCondPagto with the client's own payment code, and lblTipoPreco too
                    // when tipoPrecoPadrao is 1.
                    lblCodCliente.setText(params.getString("codCliente"));
                    lblNomeCliente.setText(params.getString("nomeCliente"));
                    lblNumeroPedido.setText(params.getString("numeroPedido"));
                    statusEnvio = params.getString("statusEnvio");
                    txtObs.setText(params.getString("obs"));
                    // "0" clears the box. Any other value checks it; the PDF titles a checked
                    // order ORÇAMENTO, and chamaSalvar stores it as tipo 1.
                    if (params.getString("tipo").equals("0")) {
                        chkTipo.setChecked(false);
                    } else {
                        chkTipo.setChecked(true);
                    }
                }

                // An empty order number leaves nothing to list, so the adapter is dropped instead
                // of keeping the previous order's rows.
                if (!lblNumeroPedido.getText().toString().isEmpty()) {
                    displayListView();
                } else {
                    lvItem.setAdapter(null);
                }

            } else if (requestCode == TELA_PEDIDOS_ITENS){
                // The item screen hands back the order number, which fills the label even when it
                // was empty before the call. The list and totals are then reloaded from it.
                Bundle params = data.getExtras();
                if (params != null) {
                    lblNumeroPedido.setText(params.getString("numeroPedido"));
                }

                if (!lblNumeroPedido.getText().toString().isEmpty()) {
                    displayListView();
                } else {
                    lvItem.setAdapter(null);
                }

            }
        } catch (NullPointerException nx){}
    }

    /**
     * Checks client, seller, payment condition and order number in that order. It shows a message
     * for the first empty one and returns false at once, so at most one message appears. An empty
     * order number is reported with the no-items message.
     */
    private boolean validarCampos() {
        boolean camposOK = true;

        if (lblCodCliente.getText().toString().isEmpty()) {
            Uteis.mensagemExibir("A T E N Ç Ã O !", "O cliente não foi informado ", this);
            camposOK = false;
            return camposOK;
        }

        if (lblCodVendedor.getText().toString().isEmpty()) {
            Uteis.mensagemExibir("A T E N Ç Ã O !", "O Vendedor não foi informado ", this);
            camposOK = false;
            return camposOK;
        }

        if (lblCodCondPagto.getText().toString().isEmpty()) {
            Uteis.mensagemExibir("A T E N Ç Ã O !", "A Forma de Pagamento não foi informada ", this);
            camposOK = false;
            return camposOK;
        }

        if (lblNumeroPedido.getText().toString().isEmpty()) {
            Uteis.mensagemExibir("A T E N Ç Ã O !", "Não há itens no Pedido !", this);
            camposOK = false;
            return camposOK;
        }

        return camposOK;
    }

    /**
     * Runs only after validarCampos passes. Every header field is rebuilt from the screen and
     * written with atualizar under the id parsed from lblNumeroPedido. Send and order status go to
     * 0, discount and surcharge to 0.0, and tipo is 1 when the box is checked. A bad number in a
     * label raises NumberFormatException, a RuntimeException, which lands in the second catch and
     * is shown. The helper is closed in every case.
     */
    private void chamaSalvar(View view){
        Pedidos_CabDao dbHelper = null;
        boolean camposOK = false;

        camposOK = validarCampos();

        if (camposOK) {
            try {
                dbHelper = new Pedidos_CabDao(this);

                Pedidos_Cab pedido = new Pedidos_Cab();
                pedido.setIdPedido(Long.parseLong(lblNumeroPedido.getText().toString()));
                pedido.setCodCliente(Long.parseLong(lblCodCliente.getText().toString()));
                pedido.setNomeCliente(lblNomeCliente.getText().toString());
                pedido.setEmissaoPedido(Uteis.dataSistema().toString());
                pedido.setCodVendedor(Integer.parseInt(lblCodVendedor.getText().toString()));
                pedido.setStatus_envioPedido(0);
                pedido.setStatusPedido(0);
                // subTotal and the total label hold formatted text written by calcularTotais;
                // converteStringEmValor turns them back into numbers for the header.
                pedido.setSubTotalPedido(Uteis.converteStringEmValor(subTotal.toString()));

                pedido.setDescontoPedido(0.0);
                pedido.setAdicionalPedido(0.0);

                pedido.setTotalPedido(Uteis.converteStringEmValor(lblTotalPedido.getText().toString()));
                pedido.setCodPagamento(Long.parseLong(lblCodCondPagto.getText().toString()));
                pedido.setObservacaoPedido(Uteis.retiraCaracteresEspeciais(txtObs.getText().toString()));

                if (chkTipo.isChecked()){
                    pedido.setTipo(1);
                } else {
                    pedido.setTipo(0);
                }
                pedido.setTipoPreco(lblTipoPreco.getText().toString());

                dbHelper.atualizar(pedido);
                Toast.makeText(this, "Registro salvo com Sucesso !", Toast.LENGTH_SHORT).show();
                // After a successful save the form is cleared for a new order. Clearing the client
                // code fires the watcher with an empty code, which only zeroes the credit labels.
                limpaCampos();
            } catch (SQLException se) {
                Uteis.mensagemExibir("Mensagem de Erro", se.getMessage(), PedidosActivity.this);
            }
            catch (RuntimeException ex) {
                Uteis.mensagemExibir("Mensagem de Erro", ex.getMessage(), PedidosActivity.this);
            } finally {
                if (dbHelper != null){
                    dbHelper.close();
                }
            }
        }
    }

    /**
     * Opens a yes/no dialog with the product description appended to the question. Only "Sim"
     * calls excluirItem with the row's _id; "Não" just closes the dialog.
     */
    public void confirmarExclusaoItem(final String idItem, String detalhe){
        AlertDialog.Builder dialogo = new AlertDialog.Builder(PedidosActivity.this);

        dialogo.setIcon(android.R.drawable.ic_dialog_alert);
        dialogo.setTitle("Confirmação");
        dialogo.setMessage("Deseja excluir o Item selecionado ? " + detalhe);

        dialogo.setPositiveButton("Sim", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                excluirItem(idItem);
            }
        });
        dialogo.setNegativeButton("Não", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        dialogo.show();
    }

    /**
     * Refuses transmitted orders and returns false. Otherwise it deletes the item by id and
     * returns true, even when a failure was shown in the catch. atualizarTotais runs after the
     * delete so the header sums exclude the removed row, and displayListView then refreshes the
     * labels and the list from the item table.
     */
    public boolean excluirItem(String idItem){
        Pedidos_ItensDao dbHelper = null;

        if ("1".equals(statusEnvio.toString())){
            Uteis.mensagemExibir("A T E N Ç Ã O", "Pedido já foi transmitido!", this);
            return false;
        }

        try {
            dbHelper = new Pedidos_ItensDao(this);

            Pedidos_Itens itens = new Pedidos_Itens();
            itens = dbHelper.buscarPorId(Long.parseLong(idItem));
            dbHelper.deletar(itens);

            atualizarTotais();

            if (!lblNumeroPedido.getText().toString().isEmpty()) {
                displayListView();
            }
        } catch (Exception ex){
            Uteis.mensagemExibir("Mensagem de Erro", ex.getMessage(), this);
        }
        finally {
            if (dbHelper != null){
                dbHelper.close();
            }
        }

        return true;
    }

    /**
     * Looks up the current-account entry using the order id as its key and deletes it. Failures
     * are logged and shown, and the helper is closed in finally.
     */
    private void ExcluirContaCorrente(String idPedido){
        ContaCorrenteDao dbHelper = new ContaCorrenteDao(this);

            try {
                ContaCorrente conta = new ContaCorrente();
                conta = dbHelper.buscarPorId(Long.parseLong(idPedido));
                dbHelper.deletar(conta);

                Log.i("conta_corrente:", "excluiu");
            } catch (Exception ex){
                ex.printStackTrace();
                Uteis.mensagemExibir("Mensagem de Erro", ex.getMessage(), this);
            }
            finally {
                dbHelper.close();
            }
    }

    /**
     * Same yes/no pattern as the item dialog, with the order number in the message; "Sim" runs
     * excluirPedido.
     */
    public void confirmarExclusaoPedido(final String idPedido){
        AlertDialog.Builder dialogo = new AlertDialog.Builder(PedidosActivity.this);

        dialogo.setIcon(android.R.drawable.ic_dialog_alert);
        dialogo.setTitle("Confirmação");
        dialogo.setMessage("Deseja excluir o Pedido selecionado ? " + " Pedido: " + idPedido);

        dialogo.setPositiveButton("Sim", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                excluirPedido(idPedido);
            }
        });
        dialogo.setNegativeButton("Não", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        dialogo.show();
    }

    /**
     * Deletes in a fixed order: every item of the order, then the header row, then the
     * current-account entry, then it clears the form. An exception stops the sequence where it
     * occurs, keeps the earlier deletions and shows the message. Both helpers are closed in
     * finally; ExcluirContaCorrente manages its own.
     */
    public boolean excluirPedido(String idPedido){
        Pedidos_ItensDao dbHelper = null;
        Pedidos_CabDao dbHelperCab = null;

        try {
            dbHelper = new Pedidos_ItensDao(this);
            dbHelper.deletarPedido(Long.parseLong(idPedido));

            dbHelperCab = new Pedidos_CabDao(this);
            Pedidos_Cab pedidosCab = new Pedidos_Cab();
            pedidosCab = dbHelperCab.buscarPorId(Long.parseLong(idPedido));
            dbHelperCab.deletar(pedidosCab);

            ExcluirContaCorrente(idPedido);

            limpaCampos();
        } catch (Exception ex){
            Uteis.mensagemExibir("Mensagem de Erro", ex.getMessage(), this);
        }
        finally {
            if (dbHelper != null){
                dbHelper.close();
            }

            if (dbHelperCab != null){
                dbHelperCab.close();
            }
        }

        return true;
    }

    /**
     * Resets the screen for a new order. Seller code, seller name, price type and the flags read
     * from parameters and conditions keep their values, and forma_pagamento_por_cliente stays as
     * it was until the next buscaCliente. Clearing the client code fires the watcher, which zeroes
     * the credit labels again and skips the lookups.
     */
    private void limpaCampos(){
        lblCodCliente.setText("");
        lblNomeCliente.setText("");
        lblCodCondPagto.setText("");
        lblCondPagto.setText("");
        lblNumeroPedido.setText("");
        lblTotalPedido.setText("0.00");
        lblTotalRegistros.setText("0");
        lblLimiteCredito.setText("0.00");
        lblLimiteUsado.setText("0.00");
        statusEnvio = "";
        txtObs.setText("");
        lvItem.setAdapter(null);
        chkTipo.setChecked(false);
    }

    /**
     * Opens the order list. Its result, handled under TELA_LISTA_PEDIDOS, loads the picked order
     * into the form.
     */
    private void chamaPedidos(){
        Bundle dados = new Bundle();
        dados.putString("titulo", "LISTA DE PEDIDOS");

        Intent intent = new Intent(PedidosActivity.this, ListaPedidosActivity.class);
        intent.putExtras(dados);

        startActivityForResult(intent, TELA_LISTA_PEDIDOS);
    }

    /**
     * Guards run in order: transmitted order, no client name, no condition name. The extras copy
     * the whole form with the item fields empty, whereas alterarItem fills those fields from a
     * clicked row. tipo is sent as "0" or "1" from the checkbox, and the result returns under
     * TELA_PEDIDOS_ITENS.
     */
    private void chamaItens(View view){

        if ("1".equals(statusEnvio.toString())){
            Uteis.mensagemExibir("A T E N Ç Ã O", "Pedido já foi transmitido!", this);
            return;
        }

        if (lblNomeCliente.getText().toString().isEmpty()) {
            Uteis.mensagemExibir("A T E N Ç Ã O", "Selecione um Cliente", this);
            return;
        }

        if (lblCondPagto.getText().toString().isEmpty()) {
            Uteis.mensagemExibir("A T E N Ç Ã O", "Selecione a Forma de Pagto", this);
            return;
        }

        Bundle dados = new Bundle();
        dados.putString("codCondPagto", lblCodCondPagto.getText().toString());
        dados.putString("condPagto", lblCondPagto.getText().toString());
        dados.putString("tipoPreco", lblTipoPreco.getText().toString());
        dados.putString("codCliente", lblCodCliente.getText().toString());
        dados.putString("nomeCliente", lblNomeCliente.getText().toString());
        dados.putString("numeroPedido", lblNumeroPedido.getText().toString());
        dados.putString("codVendedor", lblCodVendedor.getText().toString());
        dados.putString("obs", txtObs.getText().toString());
        dados.putString("idItem", "");
        dados.putString("codProduto", "");
        dados.putString("precoVendido", "");
        dados.putString("quantidade", "");
        dados.putString("limiteCredito", lblLimiteCredito.getText().toString());
        dados.putString("limiteUsado", lblLimiteUsado.getText().toString());

        int tipo = 0;
        if (chkTipo.isChecked()) {
            tipo = 1;
        }
        dados.putString("tipo", tipo + "");

        Intent intent = new Intent(PedidosActivity.this, Pedidos_ItensActivity.class);
        intent.putExtras(dados);

        startActivityForResult(intent, TELA_PEDIDOS_ITENS);
    }

    /**
     * Same guards and extras as chamaItens, except that the item fields carry the clicked row's
     * _id, product code, sold price and quantity.
     */
    private void alterarItem(String idItem, String codProduto, String precoVendido, String quantidade){

        if ("1".equals(statusEnvio.toString())){
            Uteis.mensagemExibir("A T E N Ç Ã O", "Pedido já foi transmitido!", this);
            return;
        }

        if (lblNomeCliente.getText().toString().isEmpty()) {
            Uteis.mensagemExibir("A T E N Ç Ã O", "Selecione um Cliente", this);
            return;
        }

        if (lblCondPagto.getText().toString().isEmpty()) {
            Uteis.mensagemExibir("A T E N Ç Ã O", "Selecione a Forma de Pagto", this);
            return;
        }

        Bundle dados = new Bundle();
        dados.putString("codCondPagto", lblCodCondPagto.getText().toString());
        dados.putString("condPagto", lblCondPagto.getText().toString());
        dados.putString("tipoPreco", lblTipoPreco.getText().toString());
        dados.putString("codCliente", lblCodCliente.getText().toString());
        dados.putString("nomeCliente", lblNomeCliente.getText().toString());
        dados.putString("numeroPedido", lblNumeroPedido.getText().toString());
        dados.putString("codVendedor", lblCodVendedor.getText().toString());
        dados.putString("obs", txtObs.getText().toString());
        dados.putString("idItem", idItem);
        dados.putString("codProduto", codProduto);
        dados.putString("precoVendido", precoVendido);
        dados.putString("quantidade", quantidade);
        dados.putString("limiteCredito", lblLimiteCredito.getText().toString());
        dados.putString("limiteUsado", lblLimiteUsado.getText().toString());

        int tipo = 0;
        if (chkTipo.isChecked()) {
            tipo = 1;
        }
        dados.putString("tipo", tipo + "");

        Intent intent = new Intent(PedidosActivity.this, Pedidos_ItensActivity.class);
        intent.putExtras(dados);

        startActivityForResult(intent, TELA_PEDIDOS_ITENS);
    }

    /**
     * A client change is refused while the order has items. lblTotalRegistros holding "3" blocks
     * it, while "0" or an empty label lets the list open. A non-numeric count would throw
     * NumberFormatException here.
     */
    private void chamaCliente(View view){
        if (!lblTotalRegistros.getText().toString().isEmpty()) {
            if (Integer.parseInt(lblTotalRegistros.getText().toString()) > 0) {
                Uteis.mensagemExibir("A T E N Ç Ã O ", "Não é possivel selecionar Cliente com Itens no Pedido!", this);
                return;
            }
        }

        Bundle dados = new Bundle();
        dados.putString("titulo", "LISTA DE CLIENTES");

        Intent intent = new Intent(PedidosActivity.this, ListaClientesActivity.class);
        intent.putExtras(dados);

        startActivityForResult(intent, TELA_LISTA_CLIENTES);
    }

    /**
     * Two gates apply. A client with its own payment code always blocks the choice; otherwise,
     * when alterarFormaPagto is 1, an item count above zero blocks it. Example: with
     * alterarFormaPagto at 0 the condition can be changed even with 5 items on the order.
     */
    private void chamaPagamento(View view){

        if ((forma_pagamento_por_cliente == 1)) {
            Uteis.mensagemExibir("A T E N Ç Ã O ", "Forma de Pagamento definida no cadastro do cliente!", this);
            return;
        }

        if ((alterarFormaPagto == 1) && (!lblTotalRegistros.getText().toString().isEmpty())){
            if (Integer.parseInt(lblTotalRegistros.getText().toString()) > 0) {
                Uteis.mensagemExibir("A T E N Ç Ã O ", "Não é possivel selecionar Cond.Pagto com Itens no Pedido!", this);
                return;
            }
        }
        Bundle dados = new Bundle();
        dados.putString("titulo", "Condições de Pagamento");

        Intent intent = new Intent(PedidosActivity.this, ListaCondPagtoActivity.class);
        intent.putExtras(dados);

        startActivityForResult(intent, TELA_LISTA_PAGAMENTOS);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.pedidos, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // itemGerarTXT builds the PDF through gerarPDF. itemVoltar finishes this screen and starts
        // MenuActivity with the seller's name and code; lblNomeVendedor is set in this class only
        // by buscaVendedor, which gerarPDF calls.
        int id = item.getItemId();

        if (id == R.id.itemNovo) {
            limpaCampos();
            return true;
        } else if (id == R.id.itemExcluir) {
            if (!lblNumeroPedido.getText().toString().isEmpty()) {
                confirmarExclusaoPedido(lblNumeroPedido.getText().toString());
            }
            return true;
        } else if (id == R.id.itemPesquisar) {
            chamaPedidos();
            return true;
        } else if (id == R.id.itemGerarTXT) {
            gerarPDF();
            return true;
        } else if (id == R.id.itemVoltar) {
            finish();
            Intent intent = new Intent(PedidosActivity.this, MenuActivity.class);
            intent.putExtra("nome", lblNomeVendedor.getText().toString());
            intent.putExtra("id", lblCodVendedor.getText().toString());
            startActivity(intent);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Recomputes the labels from the item table. total is quantity times sold price and goes to
     * lblTotalPedido; total2 uses precovenda and goes to subTotal. Example: items 2 × 10.00
     * (precovenda 12.00) and 1 × 5.00 (precovenda 5.00) give total 25.0 and total2 29.0. A second
     * query counts the items into lblTotalRegistros. Any exception is swallowed and the labels
     * keep their values. With an empty order number the WHERE clause has no value and the query
     * throws, so every call to displayListView checks the number first.
     */
    private void calcularTotais() {
        Cursor cursor = null;
        Pedidos_ItensDao dbHelper = null;
        String valor = "0.0";
        String valor2 = "0.0";
        try {
            dbHelper = new Pedidos_ItensDao(this);

            String sql = "select sum(quantidade * precovendido) as total, sum(quantidade * precovenda) as total2 " +
                    " from pedidos_itens " +
                    " WHERE idpedido = " + lblNumeroPedido.getText().toString();

            cursor = dbHelper.listar_cursor(sql);
            // An aggregate query always returns one row. When there are no items the sum is SQL
            // NULL, and getString gives null, which stands for a zero total.
            if (cursor.getCount() > 0) {
                for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                    valor = cursor.getString(0);
                    valor2 = cursor.getString(1);
                }
            } else {
                // Zero rows leave both strings empty, so the labels below keep their values.
                valor = "";
                valor2 = "";
            }
            // Both sums come from the same rows, so they are NULL together and one check covers
            // both.
            if (valor == null) {
                valor = "0";
                valor2 = "0";
            }

            if (!valor.toString().isEmpty()) {
                lblTotalPedido.setText(Uteis.formataNumeros(Double.parseDouble(valor)).toString());
            }

            if (!valor2.toString().isEmpty()) {
                subTotal = Uteis.formataNumeros(Double.parseDouble(valor2)).toString();
            }

            cursor.close();

            sql = "select count(*) as total " +
                    " from pedidos_itens " +
                    " WHERE idpedido = " + lblNumeroPedido.getText().toString();

            // valor is reused for the count. count(*) is never NULL, so it is "0" for an order
            // without items.
            Cursor cursor1 = dbHelper.listar_cursor(sql);
            if (cursor1.getCount() > 0) {
                for (cursor1.moveToFirst(); !cursor1.isAfterLast(); cursor1.moveToNext()) {
                    valor = cursor1.getString(0);
                }
            }

            if (!valor.toString().isEmpty()) {
                lblTotalRegistros.setText(valor);
            }

            cursor1.close();
        }
        catch (Exception ex){
        }
        finally {
            if (dbHelper != null){
                dbHelper.close();
            }
        }
    }

    /**
     * Resets forma_pagamento_por_cliente to 0 first, so a client without its own condition frees
     * the manual choice again. On a hit it writes the formatted credit limit, the client's price
     * type when tipoPrecoPadrao is 1, and the client's non-zero payment code. The condition name
     * is left to buscaFormaPagamento. If parsing the code throws, the fresh empty Clientes is
     * returned.
     */
    private Clientes buscaCliente() {
        ClientesDao dbHelper = null;
        Clientes cliente = new Clientes();
        forma_pagamento_por_cliente = 0;
        try {
            dbHelper = new ClientesDao(this);

            cliente = dbHelper.buscarPorId(Long.parseLong(lblCodCliente.getText().toString()));

            // A client that is not found is still returned, so callers such as gerarPDF get a
            // Clientes object whose fields may be null.
            if (cliente.getCodCliente() != null) {
                lblLimiteCredito.setText(Uteis.formataNumeros(cliente.getLimiteCreditoCliente()));

                String tipoPrecoCliente = cliente.getTipoPrecoCliente();
                long codFormaPagamento = cliente.getCodFormaPagamento();

                if (tipoPrecoPadrao == 1) {
                    lblTipoPreco.setText(tipoPrecoCliente);
                }

                if (codFormaPagamento != 0) {
                    forma_pagamento_por_cliente = 1;
                    lblCodCondPagto.setText(codFormaPagamento + "");
                }
                Log.i("tipoPrecoCliente:", tipoPrecoCliente);
            }
        } catch (Exception ex){
            Uteis.mensagemExibir("Erro", ex.getMessage().toString(), this);
        }
        finally {
            if (dbHelper != null){
                dbHelper.close();
            }
        }

        return cliente;
    }

    /**
     * Looks up the condition whose code is in lblCodCondPagto and writes its name to lblCondPagto.
     * The condition's price type is only logged, so lblTipoPreco is left alone here. An empty or
     * non-numeric code throws and the error is shown.
     */
    private void buscaFormaPagamento() {
        CondicoesPagamentos cond = new CondicoesPagamentos();
        CondicoesPagamentosDao dbHelper = null;
        try {
            dbHelper = new CondicoesPagamentosDao(this);

            cond = dbHelper.buscarPorId(Long.parseLong(lblCodCondPagto.getText().toString()));

            if (cond.getCodCondicaoPagamento() != null) {

                String tipoPreco = cond.getTipoPrecoCondicaoPagamento().toString();
                lblCondPagto.setText(cond.getNomeCondicaoPagamento().toString());

                Log.i("tipoPrecoCliente:", tipoPreco);
            }
        } catch (Exception ex){
            Uteis.mensagemExibir("Erro", ex.getMessage().toString(), this);
        }
        finally {
            if (dbHelper != null){
                dbHelper.close();
            }
        }
    }

    /**
     * Fills lblNomeVendedor from the seller code; gerarPDF calls it before printing the seller
     * cell.
     */
    private void buscaVendedor() {
        Vendedores vend = new Vendedores();
        VendedoresDao dbHelper = null;
        try {
            dbHelper = new VendedoresDao(this);

            vend = dbHelper.buscarPorId(Long.parseLong(lblCodVendedor.getText().toString()));

            if (vend.getNomeVendedor() != null) {
                lblNomeVendedor.setText(vend.getNomeVendedor().toString());
            }
        } catch (Exception ex){
            Uteis.mensagemExibir("Erro", ex.getMessage().toString(), this);
        }
        finally {
            if (dbHelper != null){
                dbHelper.close();
            }
        }
    }

    /**
     * Sums the client's rows in receber into lblLimiteUsado. Example: entries of 100.50 and 49.50
     * give 150.0, which formataNumeros formats. A client with no rows yields a NULL sum, so valor
     * becomes null and the label keeps the "0.00" the watcher wrote. Errors are swallowed.
     */
    private void calcularLimiteUsado() {
        Cursor cursor = null;
        Pedidos_ItensDao dbHelper = null;
        String valor = "0,00";
        try {
            dbHelper = new Pedidos_ItensDao(this);

            String sql = "select sum(valor) as total from receber " +
                    " WHERE codcliente = " + lblCodCliente.getText().toString();

                cursor = dbHelper.listar_cursor(sql);
                if (cursor.getCount() > 0) {
                for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                    valor = cursor.getString(0);
                }
            }

            if (valor != null) {
                Double valorTotal = Double.parseDouble(valor);
                lblLimiteUsado.setText(Uteis.formataNumeros(valorTotal));
            }

            cursor.close();
        }
        catch (Exception ex){
        }
        finally {
            if (dbHelper != null){
                dbHelper.close();
            }
        }
    }

    /**
     * Sets alterarFormaPagto to 1 when any condition's tipoPreco parses above zero; for example,
     * types "0", "0", "2" give 1. A non-numeric type throws NumberFormatException, which ends the
     * loop with whatever flag was reached. An empty list leaves 0.
     */
    private void validaFormasPagto() {
        CondicoesPagamentosDao dbHelper = null;
        try {
            alterarFormaPagto = 0;
            dbHelper = new CondicoesPagamentosDao(this);

            List<CondicoesPagamentos> listaCondicoes = dbHelper.listar();

            for (int i = 0; i < listaCondicoes.size(); i++) {
                if (Integer.parseInt(listaCondicoes.get(i).getTipoPrecoCondicaoPagamento()) > 0) {
                    alterarFormaPagto = 1;
                }
            }

        }
        catch (Exception ex){
        }
        finally {
            if (dbHelper != null){
                dbHelper.close();
            }
        }
    }

    /**
     * Writes the item sums back into the header row so the stored header stays in step after an
     * item is deleted. The doubles are concatenated through Double.toString, e.g. 25.0, whose dot
     * decimal SQL reads as a number. The statement runs through listar_list on a separate
     * Pedidos_CabDao that is closed right away. Failures are ignored.
     */
    private void atualizarTotais(){
        Pedidos_ItensDao dbHelperItem = null;

        String total1 = "";
        String total2 = "";

        try {
            dbHelperItem = new Pedidos_ItensDao(this);
            String sql = "select sum(quantidade * precovendido) as total, sum(quantidade * precovenda) as total2 " +
                    " from pedidos_itens " +
                    " WHERE idpedido = " + lblNumeroPedido.getText().toString();

            Cursor cursor = dbHelperItem.listar_cursor(sql);

            if (cursor.getCount() > 0) {
                for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                    total1 = cursor.getString(0);
                    total2 = cursor.getString(1);
                }
            } else {
                total1 = "";
                total2 = "";
            }
            // With the last item deleted the sums are NULL, that is zero totals.
            if (total1 == null) {
                total1 = "0";
                total2 = "0";
            }

            // Empty only when the query returned no rows; the header is then not touched.
            if (!total1.toString().isEmpty()) {
                Pedidos_CabDao dbHelper = new Pedidos_CabDao(this);

                String strSQL = "update pedidos_cab " +
                        "set total = " + (Double.parseDouble(total1)) + ", " +
                        "subtotal = " +   (Double.parseDouble(total2)) + " " +
                        "WHERE _id = " + lblNumeroPedido.getText().toString();

                dbHelper.listar_list(strSQL);
                dbHelper.close();
            }
            cursor.close();
        } catch (Exception ex) {
        } finally {
            if (dbHelperItem != null){
                dbHelperItem.close();
            }
        }
    }

    /**
     * Refreshes the totals first, then rebuilds the adapter on a new cursor over items joined to
     * produtos, ordered by _id. Because it is an inner join, items whose product code has no
     * produtos row are not listed. From here on the cursor belongs to the adapter and is released
     * by the next call, not closed here.
     */
    private void displayListView() {
        calcularTotais();
        Cursor cursor = null;

        try {
            // The previous list's cursor and helper are released before the reload.
            if (dataAdapter != null)
                dataAdapter.changeCursor(null);
            if (dbHelper != null)
                dbHelper.close();
            dbHelper = new Pedidos_ItensDao(this);

            // Cursor columns by index: 0 codproduto, 1 descricao, 2 _id, 3 idpedido, 4 quantidade,
            // 5 precovendido, 6 total. The binder below receives these indexes.
            String sql = "select a.codproduto, a.descricao, b._id, b.idpedido, " +
                    " b.quantidade,  b.precovendido , (b.precovendido * b.quantidade) as total " +
                    " from produtos a " +
                    "INNER JOIN pedidos_itens b ON a.codproduto = b.codproduto " +
                    " WHERE b.idpedido = " + lblNumeroPedido.getText().toString() +
                    " order by b._id";

            cursor = dbHelper.listar_cursor(sql);

            // _id, descricao, quantidade, precovendido and total are cursor columns 2, 1, 4, 5 and
            // 6, bound in this order onto the row layout's five labels.
            String[] columns = new String[]{
                    "_id",
                    "descricao",
                    "quantidade",
                    "precovendido",
                    "total"
            };

            int[] to = new int[]{
                    R.id.pedidos_itens_lblId,
                    R.id.pedidos_itens_lblDescricao,
                    R.id.pedidos_itens_lblQuantidade,
                    R.id.pedidos_itens_lblPrecoUnitario,
                    R.id.pedidos_itens_lblPrecoTotal
            };

            dataAdapter = new SimpleCursorAdapter(
                    this, R.layout.pedidos_itens,
                    cursor,
                    columns,
                    to,
                    0);

            // Returns true for every column, so the adapter's own binding is never used. Columns 5
            // and 6 are read as doubles and formatted by converteValorEmString, the description is
            // shown in blue, and the others show their raw strings.
            dataAdapter.setViewBinder(new SimpleCursorAdapter.ViewBinder() {
                @Override
                public boolean setViewValue(View view, Cursor cursor, int columnIndex) {
                    TextView textCount = ((TextView)view);
                    if (columnIndex == 0){ textCount.setText(cursor.getString(0)); }
                    else if (columnIndex == 1) {
                        textCount.setText(cursor.getString(1));
                        textCount.setTextColor(Color.BLUE);
                    }
                    else if (columnIndex == 2){ textCount.setText(cursor.getString(2)); }
                    else if (columnIndex == 3){ textCount.setText(cursor.getString(3)); }
                    else if (columnIndex == 4){ textCount.setText(cursor.getString(4)); }
                    else if (columnIndex == 5){ textCount.setText(Uteis.converteValorEmString(cursor.getDouble(5), false)); }
                    else if (columnIndex == 6){
                        textCount.setText(Uteis.converteValorEmString(cursor.getDouble(6), false));
                    }
                    return true;
                }
            });
        } catch (Exception ex){
            Uteis.mensagemExibir("Mensagem de Erro", ex.getLocalizedMessage(), this);
        }

        // The list and its listeners are set only when a cursor was obtained; after a failure the
        // list keeps its previous adapter.
        if (cursor != null) {
            ListView listView = (ListView) findViewById(R.id.activity_pedidos_list_Itens);

            // Assign adapter to ListView
            listView.setAdapter(dataAdapter);

            // A tap moves the adapter's cursor to the row and passes its id, product, price and
            // quantity, read by column name, to alterarItem.
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> listView, View view, int position, long id) {
                    // Get the cursor, positioned to the corresponding row in the result set
                    Cursor cursor = (Cursor) listView.getItemAtPosition(position);
                    String idItem = cursor.getString(cursor.getColumnIndexOrThrow("_id"));
                    String codProduto = cursor.getString(cursor.getColumnIndexOrThrow("codproduto"));
                    String precoVendido = cursor.getString(cursor.getColumnIndexOrThrow("precovendido"));
                    String quantidade = cursor.getString(cursor.getColumnIndexOrThrow("quantidade"));
                    alterarItem(idItem, codProduto, precoVendido, quantidade);
                }
            });

            // A long press asks to delete the row's item and shows its description; returning true
            // consumes the event, so the tap handler does not also fire.
            listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> listView, View view, int position, long id) {
                    Cursor cursor = (Cursor) listView.getItemAtPosition(position);
                    confirmarExclusaoItem(cursor.getString(cursor.getColumnIndexOrThrow("_id")),
                            cursor.getString(cursor.getColumnIndexOrThrow("descricao")));
                    return true;
                }
            });

            dataAdapter.setFilterQueryProvider(new FilterQueryProvider() {
                @Override
                public Cursor runQuery(CharSequence constraint) {
                    // Filtering uses dbHelper, the Pedidos_ItensDao of the list shown.
                    return dbHelper.fetchPedidos_ItensByName(constraint.toString());
                }
            });
        }
    }

    /**
     * Builds one text line per item: product code, description, order id, quantity and sold price
     * joined by spaces (cursor columns 0, 1, 3, 4 and 5). After an error it returns whatever was
     * built so far, possibly "", and getBytes uses the platform default charset.
     */
    private byte[] lerDados(){
        String dados = "";
        Cursor cursor = null;

        Pedidos_ItensDao dbHelper = null;

        try {
            dbHelper = new Pedidos_ItensDao(this);

            String sql = "select a.codproduto, a.descricao, b._id, b.idpedido, " +
                    " b.quantidade,  b.precovendido , (b.precovendido * b.quantidade) as total " +
                    " from produtos a " +
                    "INNER JOIN pedidos_itens b ON a.codproduto = b.codproduto " +
                    " WHERE b.idpedido = " + lblNumeroPedido.getText().toString() +
                    " order by b._id";

            cursor = dbHelper.listar_cursor(sql);

            if (cursor.getCount() > 0) {
                for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                    dados = dados + (cursor.getString(0) + " " + cursor.getString(1) + " " + cursor.getString(3) + " " + cursor.getString(4) + " " + cursor.getString(5) + "\n").toString();
                }
            }
        } catch (Exception ex) {}
        finally {
            if (cursor != null){
                cursor.close();
            }

            if (dbHelper != null){
                dbHelper.close();
            }
        }

        return dados.getBytes();
    }

    /**
     * Reads the parameters row with id 1, which supplies the company name printed on the PDF and
     * tipoPrecoPadrao. tipoPrecoPadrao is taken from getTipoPreco only when getVerificarEstoque is
     * non-null, else it is 0. Any failure leaves the earlier values.
     */
    private void verificarParametros() {
        ParametrosDao dbHelper = null;
        try {
            dbHelper = new ParametrosDao(this);

            Parametros parametros = dbHelper.buscarPorId(1L);

            if (parametros.getNomeEmpresa() != null) {
                NomeEmpresa = parametros.getNomeEmpresa().toString();
            }

            if (parametros.getVerificarEstoque() != null) {
                tipoPrecoPadrao = parametros.getTipoPreco();
            } else {
                tipoPrecoPadrao = 0;
            }
        } catch (Exception ex) {
        } finally {
            if (dbHelper != null) {
                dbHelper.close();
            }
        }
    }

    /**
     * Builds a PDF of the current order with iText and opens it in a viewer.
     */
    private void gerarPDF() {
        // Define as fontes
        Font fontTitulo = new Font(Font.FontFamily.HELVETICA, 16, Font.BOLD);        // Títulos grandes
        Font fontCampoNegrito = new Font(Font.FontFamily.HELVETICA, 9, Font.BOLD);   // Labels dos campos
        Font fontSecao = new Font(Font.FontFamily.HELVETICA, 10, Font.BOLD);         // Seções (ex: "DADOS DO CLIENTE")
        Font fontTexto = new Font(Font.FontFamily.HELVETICA, 9, Font.NORMAL);        // Texto comum

        // Cor de fundo para o cabeçalho da tabela de itens
        BaseColor corFundo = new BaseColor(238, 238, 238);  // Cinza claro

        // Without an order number there are no items to query, so nothing is built.
        if (lblNumeroPedido.getText().toString().isEmpty()) {
            Uteis.mensagemExibir("A T E N Ç Ã O !", "selecione um Pedido!", this);
            return;
        }

        // Fills the seller name printed in the header table.
        buscaVendedor();

        File arquivo;

        File pastaExterna = getExternalFilesDir(null);                       // sdcard/Android/data/PackageName/files
        File pastaPdfs = new File(pastaExterna, "PDFGerados");               // Pasta onde os PDFs serão salvos
        if (!pastaPdfs.exists()) pastaPdfs.mkdirs();  // Cria a pasta se não existir
        // Fixed name in the app's external files folder, so each run overwrites the previous PDF.
        arquivo = new File(pastaPdfs, "meu_documento.pdf");  // Nome do arquivo PDF


        Log.i("ChecarPermissao", "3");
        FileOutputStream saida = null;

        try {

            // Calls buscaCliente again for the address data. Besides returning the record, it
            // rewrites lblLimiteCredito, may rewrite lblTipoPreco and lblCodCondPagto, and resets
            // forma_pagamento_por_cliente. A null name, document, address or phone field makes
            // toString throw, and the catch shows the error instead of a PDF.
            Clientes cli = buscaCliente();

            // Cria um objeto Document com tamanho A4 e margens personalizadas (em pontos)
            Document document = new Document(PageSize.A4, 80, 80, 75, 75);
            // Cria o writer associado ao arquivo PDF
            saida = new FileOutputStream(arquivo);
            // Attaches the writer to the document, so content added after open goes into the file
            // stream.
            PdfWriter.getInstance(document, saida);
            // Abre o documento para edição
            document.open();

            // Título da empresa (centralizado, fonte grande)
            Paragraph linha = new Paragraph(NomeEmpresa, fontTitulo);
            linha.setAlignment(Element.ALIGN_CENTER);
            document.add(linha);

            // Espaçamento simples
            linha = new Paragraph(" ");
            linha.setAlignment(Element.ALIGN_CENTER);
            document.add(linha);

            // Nome do tipo de documento (Orçamento ou Pedido de Compra)
            String CamposTela = "";
            if (chkTipo.isChecked() == true) {
                CamposTela = "ORÇAMENTO";
            } else {
                CamposTela = "PEDIDO DE COMPRA";
            }
            linha = new Paragraph(CamposTela, fontTitulo);
            linha.setAlignment(Element.ALIGN_CENTER);
            document.add(linha);

            linha = new Paragraph(" ");
            linha.setAlignment(Element.ALIGN_CENTER);
            document.add(linha);

            // Tabela para exibir informações gerais do pedido
            PdfPTable tabela = new PdfPTable(20); // 20 colunas
            // Each row's colspans fill the 20-column grid, e.g. order 5 + date 6 + seller 9, and 3
            // + 17 for the payment and note rows.
            tabela.setWidthPercentage(110); // 110% da largura útil da página

            // Célula com número do pedido
            PdfPCell cell = new PdfPCell(new Phrase("Nº Pedido: " + lblNumeroPedido.getText().toString(), fontCampoNegrito));
            cell.setHorizontalAlignment(Element.ALIGN_LEFT);
            cell.setColspan(5); // Ocupa 5 colunas
            tabela.addCell(cell);

            // Célula com data atual
            cell = new PdfPCell(new Phrase("Data: " + Uteis.dataSistema(), fontCampoNegrito));
            cell.setHorizontalAlignment(Element.ALIGN_LEFT);
            cell.setColspan(6); // Ocupa 6 colunas
            tabela.addCell(cell);

            // Célula com informações do vendedor
            cell = new PdfPCell(new Phrase("Vendedor: " + lblCodVendedor.getText().toString() + " - " + lblNomeVendedor.getText().toString(), fontCampoNegrito));
            cell.setHorizontalAlignment(Element.ALIGN_LEFT);
            cell.setColspan(9); // Ocupa 9 colunas
            tabela.addCell(cell);

            // Seção de dados do cliente
            cell = new PdfPCell(new Phrase("DADOS DO CLIENTE", fontSecao));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setColspan(20); // Ocupa 20 colunas
            cell.setBackgroundColor(corFundo);
            tabela.addCell(cell);

            cell = new PdfPCell(new Phrase("Nome:", fontCampoNegrito));
            cell.setHorizontalAlignment(Element.ALIGN_LEFT); // Alinha à esquerda
            cell.setVerticalAlignment(Element.ALIGN_BOTTOM);
            cell.setColspan(3); // A célula ocupará 3 colunas
            tabela.addCell(cell);

            cell = new PdfPCell(new Phrase(lblCodCliente.getText().toString() + "-" + cli.getNomeCliente().toString(), fontTexto));
            cell.setHorizontalAlignment(Element.ALIGN_LEFT); // Alinha à esquerda
            cell.setVerticalAlignment(Element.ALIGN_BOTTOM);
            cell.setColspan(10); // A célula ocupará 10 colunas
            tabela.addCell(cell);

            cell = new PdfPCell(new Phrase("CPF/CNPJ:", fontCampoNegrito));
            cell.setHorizontalAlignment(Element.ALIGN_LEFT); // Alinha à esquerda
            cell.setVerticalAlignment(Element.ALIGN_BOTTOM);
            cell.setColspan(3); // A célula ocupará 3 colunas
            tabela.addCell(cell);

            cell = new PdfPCell(new Phrase(cli.getCpfCnpjCliente().toString(), fontTexto));
            cell.setHorizontalAlignment(Element.ALIGN_LEFT); // Alinha à esquerda
            cell.setVerticalAlignment(Element.ALIGN_BOTTOM);
            cell.setColspan(6); // A célula ocupará 6 colunas
            tabela.addCell(cell);

            cell = new PdfPCell(new Phrase("End:", fontCampoNegrito));
            cell.setHorizontalAlignment(Element.ALIGN_LEFT); // Alinha à esquerda
            cell.setVerticalAlignment(Element.ALIGN_BOTTOM);
            cell.setColspan(3); // A célula ocupará 3 colunas
            tabela.addCell(cell);

            cell = new PdfPCell(new Phrase(cli.getEnderecoCliente().toString(), fontTexto));
            cell.setHorizontalAlignment(Element.ALIGN_LEFT); // Alinha à esquerda
            cell.setVerticalAlignment(Element.ALIGN_BOTTOM);
            cell.setColspan(10); // A célula ocupará 10 colunas
            tabela.addCell(cell);

            cell = new PdfPCell(new Phrase("Bairro:", fontCampoNegrito));
            cell.setHorizontalAlignment(Element.ALIGN_LEFT); // Alinha à esquerda
            cell.setVerticalAlignment(Element.ALIGN_BOTTOM);
            cell.setColspan(3); // A célula ocupará 3 colunas
            tabela.addCell(cell);

            cell = new PdfPCell(new Phrase(cli.getBairroCliente().toString(), fontTexto));
            cell.setHorizontalAlignment(Element.ALIGN_LEFT); // Alinha à esquerda
            cell.setVerticalAlignment(Element.ALIGN_BOTTOM);
            cell.setColspan(5); // A célula ocupará 5 colunas
            tabela.addCell(cell);

            cell = new PdfPCell(new Phrase("Cidade:", fontCampoNegrito));
            cell.setHorizontalAlignment(Element.ALIGN_LEFT); // Alinha à esquerda
            cell.setVerticalAlignment(Element.ALIGN_BOTTOM);
            cell.setColspan(3); // A célula ocupará 3 colunas
            tabela.addCell(cell);

            cell = new PdfPCell(new Phrase(cli.getCidadeCliente().toString(), fontTexto));
            cell.setHorizontalAlignment(Element.ALIGN_LEFT); // Alinha à esquerda
            cell.setVerticalAlignment(Element.ALIGN_BOTTOM);
            cell.setColspan(6); // A célula ocupará 6 colunas
            tabela.addCell(cell);

            cell = new PdfPCell(new Phrase("UF:", fontCampoNegrito));
            cell.setHorizontalAlignment(Element.ALIGN_LEFT); // Alinha à esquerda
            cell.setVerticalAlignment(Element.ALIGN_BOTTOM);
            cell.setColspan(1); // A célula ocupará 1 coluna
            tabela.addCell(cell);

            cell = new PdfPCell(new Phrase(cli.getUfCliente().toString(), fontTexto));
            cell.setHorizontalAlignment(Element.ALIGN_LEFT); // Alinha à esquerda
            cell.setVerticalAlignment(Element.ALIGN_BOTTOM);
            cell.setColspan(1); // A célula ocupará 1 coluna
            tabela.addCell(cell);

            cell = new PdfPCell(new Phrase("Telefone :", fontCampoNegrito));
            cell.setHorizontalAlignment(Element.ALIGN_LEFT); // Alinha à esquerda
            cell.setVerticalAlignment(Element.ALIGN_BOTTOM);
            cell.setColspan(3); // A célula ocupará 3 colunas
            tabela.addCell(cell);

            cell = new PdfPCell(new Phrase(cli.getTelefoneCliente().toString(), fontTexto));
            cell.setHorizontalAlignment(Element.ALIGN_LEFT); // Alinha à esquerda
            cell.setVerticalAlignment(Element.ALIGN_BOTTOM);
            cell.setColspan(6); // A célula ocupará 6 colunas
            tabela.addCell(cell);

            cell = new PdfPCell(new Phrase("Forma Pagto:", fontCampoNegrito));
            cell.setHorizontalAlignment(Element.ALIGN_LEFT); // Alinha à esquerda
            cell.setVerticalAlignment(Element.ALIGN_BOTTOM);
            cell.setColspan(3); // A célula ocupará 3 colunas
            tabela.addCell(cell);

            cell = new PdfPCell(new Phrase(lblCondPagto.getText().toString(), fontTexto));
            cell.setHorizontalAlignment(Element.ALIGN_LEFT); // Alinha à esquerda
            cell.setVerticalAlignment(Element.ALIGN_BOTTOM);
            cell.setColspan(17); // A célula ocupará 17 colunas
            tabela.addCell(cell);

            cell = new PdfPCell(new Phrase("Observação:", fontCampoNegrito));
            cell.setHorizontalAlignment(Element.ALIGN_LEFT); // Alinha à esquerda
            cell.setVerticalAlignment(Element.ALIGN_BOTTOM);
            cell.setColspan(3); // A célula ocupará 3 colunas
            tabela.addCell(cell);

            cell = new PdfPCell(new Phrase(txtObs.getText().toString(), fontTexto));
            cell.setHorizontalAlignment(Element.ALIGN_LEFT); // Alinha à esquerda
            cell.setVerticalAlignment(Element.ALIGN_BOTTOM);
            cell.setColspan(17); // A célula ocupará 17 colunas
            tabela.addCell(cell);

            // Adiciona a tabela ao documento
            document.add(tabela);

// --------------------- ITENS ---------------------
            linha = new Paragraph(" ");
            linha.setAlignment(Element.ALIGN_CENTER);
            document.add(linha);

            // Tabela para listar os itens do pedido
            PdfPTable table = new PdfPTable(8); // 8 colunas
            // Uses 8 columns: code 1, description 4, quantity 1, price 1, total 1, so each header
            // or item row fills exactly one table row.
            table.setWidthPercentage(110);

            // Criação das células de cabeçalho da tabela de itens
            PdfPCell celula1 = new PdfPCell(new Paragraph("Codigo", fontCampoNegrito));
            PdfPCell celula2 = new PdfPCell(new Paragraph("Descricao", fontCampoNegrito));
            PdfPCell celula3 = new PdfPCell(new Paragraph("Quant", fontCampoNegrito));
            PdfPCell celula4 = new PdfPCell(new Paragraph("Pr.Venda", fontCampoNegrito));
            PdfPCell celula5 = new PdfPCell(new Paragraph("Total", fontCampoNegrito));

            celula1.setBackgroundColor(corFundo);
            celula2.setBackgroundColor(corFundo);
            celula3.setBackgroundColor(corFundo);
            celula4.setBackgroundColor(corFundo);
            celula5.setBackgroundColor(corFundo);

            celula2.setColspan(4);

            // Adiciona as células de cabeçalho
            table.addCell(celula1);
            table.addCell(celula2);
            table.addCell(celula3);
            table.addCell(celula4);
            table.addCell(celula5);

            // Loop para listar os itens do pedido
            List<Pedidos_Itens> listaItens = RetornaListaItens();

            // Items come ordered by description, not by _id as on screen. If RetornaListaItens
            // returned null after a failure, the loop throws and the outer catch shows the error.
            for (Pedidos_Itens itens : listaItens) {
                // Células para cada item
                celula1 = new PdfPCell(new Paragraph(itens.getCodProduto().toString(), fontTexto));
                celula2 = new PdfPCell(new Paragraph(itens.getDescricao().toString(), fontTexto));
                // Quantity, sold price and line total are formatted with formataNumeros and
                // right-aligned.
                celula3 = new PdfPCell(new Paragraph(Uteis.formataNumeros(itens.getQuantidade()).toString(), fontTexto));
                celula4 = new PdfPCell(new Paragraph(Uteis.formataNumeros(itens.getPrecoVendido()).toString(), fontTexto));
                celula5 = new PdfPCell(new Paragraph(Uteis.formataNumeros(itens.getValor_total()).toString(), fontTexto));

                celula2.setColspan(4);
                celula3.setHorizontalAlignment(Element.ALIGN_RIGHT);
                celula4.setHorizontalAlignment(Element.ALIGN_RIGHT);
                celula5.setHorizontalAlignment(Element.ALIGN_RIGHT);

                // Adiciona o item à tabela
                table.addCell(celula1);
                table.addCell(celula2);
                table.addCell(celula3);
                table.addCell(celula4);
                table.addCell(celula5);
            }
            // Adiciona a tabela de itens ao documento
            document.add(table);

// --------------------- TOTAL ---------------------
            // Tabela com total do pedido
            PdfPTable tableTotal = new PdfPTable(20);
            tableTotal.setWidthPercentage(110);

            // Espaço em branco
            linha = new Paragraph(" ");
            linha.setAlignment(Element.ALIGN_CENTER);
            document.add(linha);

            // Célula com o valor total
            PdfPCell CelulaTotal = new PdfPCell(new Phrase("Valor Total R$: " + lblTotalPedido.getText().toString(), fontTitulo));
            CelulaTotal.setHorizontalAlignment(Element.ALIGN_RIGHT);
            CelulaTotal.setColspan(20);
            tableTotal.addCell(CelulaTotal);

            // Adiciona a tabela de total ao documento
            document.add(tableTotal);

            // Fecha o documento e salva o PDF
            document.close();

            // The message comes after the document is closed, so the file is complete when the
            // viewer starts.
            Uteis.mensagemExibir("Atenção", "Arquivo gerado com Sucesso !", this);

            // The authority must match a FileProvider declared as getPackageName() +
            // ".fileprovider"; the returned content URI lets another app open the file.
            Uri pdfUri = FileProvider.getUriForFile(
                    this,
                    getPackageName() + ".fileprovider",
                    arquivo
            );

            Intent intentPdf = new Intent(Intent.ACTION_VIEW);
            intentPdf.setDataAndType(pdfUri, "application/pdf");
            // Grants the viewer read access to this one URI.
            intentPdf.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(intentPdf);

        } catch (Exception e) {
            Uteis.mensagemExibir("Erro", e.getMessage(), this);
            // A PDF left half written still releases its file.
            try {
                if (saida != null) saida.close();
            } catch (java.io.IOException ex) {
            }
        }
    }

    /**
     * Loads the order's items through listar_itens with sold price, discount, surcharge and line
     * total, ordered by description. It returns null when the query or mapping fails, because the
     * exception is swallowed before lista is set.
     */
    private List<Pedidos_Itens> RetornaListaItens() {
        Pedidos_ItensDao dbHelper = null;
        List<Pedidos_Itens> lista = null;

        try {

            dbHelper = new Pedidos_ItensDao(this);

            String sql = "select a.codproduto, a.descricao,   b.quantidade,  b.precovendido , b.desconto, b.adicional, (b.precovendido * b.quantidade) as total " +
                    " from produtos a " +
                    "INNER JOIN pedidos_itens b ON a.codproduto = b.codproduto " +
                    " WHERE b.idpedido = " + lblNumeroPedido.getText().toString() + " order by a.descricao ";

            lista = dbHelper.listar_itens(sql);



        } catch (Exception e) {

        } finally {

            // Fecha os objetos DAO
            if (dbHelper != null) {
                dbHelper.close();
            }

        }

        // Retorna a lista de itens do pedido
        return lista;
    }

}
