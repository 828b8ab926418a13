/*
 * Screen for adding, changing or deleting one line item of a sales order, working against local
 * DAOs for parameters, products, order headers, order items and a current-account ledger. onCreate
 * loads the company parameters first. They decide whether the unit price can be edited, whether
 * stock is checked, the maximum discount and whether ledger balancing applies. It then fills the
 * header labels from the launching Intent and, in edit mode, prefills product, price and quantity.
 * Text watchers keep line total, discount percent and unit price in step while the user types.
 * Saving validates, writes the header, then inserts or updates the item, recomputes header totals
 * and may rewrite the order's ledger entry. lblNumeroPedido is the shared key: it is empty until
 * the header's first insert and then keys every item, total and ledger query.
 */
package br.com.braderen.diamantemobile;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import br.com.braderen.diamantemobile.dao.ContaCorrenteDao;
import br.com.braderen.diamantemobile.dao.ParametrosDao;
import br.com.braderen.diamantemobile.dao.Pedidos_CabDao;
import br.com.braderen.diamantemobile.dao.Pedidos_ItensDao;
import br.com.braderen.diamantemobile.dao.ProdutosDao;
import br.com.braderen.diamantemobile.pojos.ContaCorrente;
import br.com.braderen.diamantemobile.pojos.Parametros;
import br.com.braderen.diamantemobile.pojos.Pedidos_Cab;
import br.com.braderen.diamantemobile.pojos.Pedidos_Itens;
import br.com.braderen.diamantemobile.pojos.Produtos;

import static br.com.braderen.diamantemobile.util.Uteis.ChecarPermissao;
import static br.com.braderen.diamantemobile.util.Uteis.SolicitarPermissao;
import static br.com.braderen.diamantemobile.util.Uteis.converteValorEmString;
import static br.com.braderen.diamantemobile.util.Uteis.dataSistema;
import static br.com.braderen.diamantemobile.util.Uteis.formataNumeros;
import static br.com.braderen.diamantemobile.util.Uteis.converteStringEmValor;
import static br.com.braderen.diamantemobile.util.Uteis.mensagemExibir;
import static br.com.braderen.diamantemobile.util.Uteis.retiraCaracteresEspeciais;

/**
 * Always finishes through voltar, which hands the current order number back to the caller with
 * result code 1.
 */
public class Pedidos_ItensActivity extends Activity {

    //codigos de retorno do leitor de barras e da lista de produtos
    public static final int REQUEST_CODE = 0;
    /**
     * Request code for the product list screen; onActivityResult tells it apart from REQUEST_CODE
     * (0), which is used for the barcode scanner.
     */
    public static int TELA_LISTA_PRODUTOS = 1;

    /**
     * Set to 1 by buscaProduto when the product's kit flag contains "S", and reset to 0 on every
     * lookup. When it is 1 and stock checking is on, validarCampos returns true before any later
     * check.
     */
    int produto_kit = 0;
    /**
     * Order-level difference sum(quantity × sold price) − sum(quantity × list price), so a
     * negative value is a net discount. VerificarSaldoContaCorrente, calcularTotais and
     * atualizarTotais write it; SalvarContaCorrente reads it to decide whether a ledger entry is
     * posted.
     */
    Double SubTotal = 0.00;
    /**
     * Sum of the seller's ledger values, leaving out this order's own entry, loaded once in
     * onCreate; it stays 0 when the ledger feature is off or the query fails.
     */
    Double SaldoContaCorrente = 0.00;

    //declaração das variaveis
    TextView lblCodCliente, lblNomeCliente, lblCodVendedor, lblCodPagamento, lblCondPagto, lblTipoPreco, lblNumeroPedido,
            lblDescricao, lblUnMedida, lblEstoque, lblPrecoVenda, lblDescontoItem, lblPrecoMinimo, lblTotal;

    /**
     * Parameter flag: 0 disables the unit price field, so the price can then change only through
     * the discount field or a product lookup.
     */
    Integer alterarPrecoVenda = 0;
    /**
     * Parameter flag: any nonzero value makes validarCampos compare quantity against the product's
     * stock.
     */
    Integer verificarEstoque = 0;
    /**
     * Parameter flag for ledger balancing. A nonzero value loads the balance in onCreate and
     * rewrites the ledger entry on delete, while salvarItem checks the balance and rewrites the
     * entry only when it is exactly 1.
     */
    Integer ContaCorrente = 0;

    /**
     * Both values are parsed from Intent extras in onCreate and only read by validaLimiteCredito.
     */
    Double limiteCredito = 0.00, limiteUsado = 0.00;
    /**
     * Maximum discount as a percentage of the list price; set to 0 whenever the parameter row has
     * no price-change setting.
     */
    Double descontoMaximo = 0.00;

    EditText txtCodProduto, txtQuantidade, txtPrecoUnitario, txtDesconto;
    Button btnVoltar, btnScan, btnPesquisar, btnSalvar, btnExcluir, btnOk;
    /**
     * Filled from Intent extras; the launcher must send these keys (empty for a new item), since
     * isEmpty is called on them. A non-empty idItem means an existing item is updated and the
     * screen closes after saving.
     */
    String codProduto = "", precoVendido = "", idItem = "", quantidade = "";
    int Tipo = 0;
    String obs = "";
    boolean modoAlterarItem = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pedidos__itens);

        // Must run before the price field's enabled state is decided below, because
        // alterarPrecoVenda is still 0 until the parameters are read.
        verificarParametros();
        txtCodProduto = (EditText) findViewById(R.id.activity_pedidos_itens_txtCodProduto);
        txtQuantidade = (EditText) findViewById(R.id.activity_pedidos_itens_txtQuantidade);
        txtPrecoUnitario = (EditText) findViewById(R.id.activity_pedidos_itens_txtPrecoUnitario);
        txtDesconto = (EditText) findViewById(R.id.activity_pedidos_itens_txtDesconto);
        lblDescricao = (TextView) findViewById(R.id.activity_pedidos_itens_lblDescricao);
        lblUnMedida = (TextView) findViewById(R.id.activity_pedidos_itens_lblUnMedida);
        lblEstoque = (TextView) findViewById(R.id.activity_pedidos_itens_lblEstoque);
        lblPrecoVenda = (TextView) findViewById(R.id.activity_pedidos_itens_lblPrecoVenda);
        lblDescontoItem = (TextView) findViewById(R.id.activity_pedidos_itens_lblDescontoItem);
        lblPrecoMinimo = (TextView) findViewById(R.id.activity_pedidos_itens_lblPrecoMinimo);
        lblTipoPreco = (TextView) findViewById(R.id.activity_pedidos_itens_lblTipoPreco);
        lblTotal = (TextView) findViewById(R.id.activity_pedidos_itens_lblTotal);
        lblCodVendedor = (TextView) findViewById(R.id.activity_pedidos_itens_lblCodVendedor);
        lblCodPagamento = (TextView) findViewById(R.id.activity_pedidos_itens_lblCodPagamento);
        lblCodCliente = (TextView) findViewById(R.id.activity_pedidos_itens_lblCodCliente);
        lblNomeCliente = (TextView) findViewById(R.id.activity_pedidos_itens_lblNomeCliente);
        lblCondPagto = (TextView) findViewById(R.id.activity_pedidos_itens_lblCondPagto);
        lblNumeroPedido = (TextView) findViewById(R.id.activity_pedidos_itens_lblNumeroPedido);

        //colocar o cursor no campo de codigo do produto
        txtCodProduto.requestFocus();

        //FIXA PRECO UNITARIO SE PARAMETROS NÂO PERMITIR ALTERAR PRECO NO PEDIDO
        if (alterarPrecoVenda == 0) {
            txtPrecoUnitario.setEnabled(false);
        }

        //pegando os dados enviados no Intent
        Intent i = getIntent();
        // Header labels and the edit-mode values all come from this Bundle; without extras the
        // labels stay empty and validarCampos later refuses to save.
        if (i != null) {
            Bundle extras = i.getExtras();
            if (extras != null) {
                lblCodVendedor.setText(extras.getString("codVendedor"));
                lblCodCliente.setText(extras.getString("codCliente"));
                lblNomeCliente.setText(extras.getString("nomeCliente"));
                lblCodPagamento.setText(extras.getString("codCondPagto"));
                lblCondPagto.setText(extras.getString("condPagto"));
                lblTipoPreco.setText(extras.getString("tipoPreco"));
                lblNumeroPedido.setText(extras.getString("numeroPedido"));
                // Kept only for the header's observation field, which is cleaned with
                // retiraCaracteresEspeciais when saving.
                obs = extras.getString("obs");


                codProduto = extras.getString("codProduto");
                precoVendido = extras.getString("precoVendido");
                idItem = extras.getString("idItem");
                quantidade = extras.getString("quantidade");
                String limiteCreditoTexto = extras.getString("limiteCredito");
                String limiteUsadoTexto = extras.getString("limiteUsado");
                // The launcher must send a numeric "tipo": Integer.parseInt throws on a missing or
                // non-numeric value and onCreate stops there.
                String _tipo = extras.getString("tipo");


                // Both limits start at zero, so a limit that is not parsed below counts as 0 in
                // validaLimiteCredito.
                limiteCredito = 0.00;
                limiteUsado = 0.00;
                Tipo = Integer.parseInt(_tipo);

                if (limiteCreditoTexto != "") {
                    limiteCredito = converteStringEmValor(limiteCreditoTexto);
                }
                if (limiteUsadoTexto != "") {
                    limiteUsado = converteStringEmValor(limiteUsadoTexto);
                }
            }
        }

        //ativando botoes
        btnExcluir = (Button) findViewById(R.id.activity_pedidos_itens_btnExcluir);
        btnScan = (Button) findViewById(R.id.btnScan);
        btnPesquisar = (Button) findViewById(R.id.activity_pedidos_itens_btnPesquisar);
        btnVoltar = (Button) findViewById(R.id.activity_pedidos_itens_btnVoltar);
        btnSalvar = (Button) findViewById(R.id.activity_pedidos_itens_btnSalvar);

        //inserindo os listeners
        listeners();
        if (!codProduto.isEmpty()) {
            txtCodProduto.setText(codProduto);
            buscaProduto();
            modoAlterarItem = true;
        }
        // The stored sold price must be written after buscaProduto, which copies the list price
        // into the unit price; in the other order the edited item would reopen at list price.
        if (!precoVendido.isEmpty()) {
            txtPrecoUnitario.setText(precoVendido);
            modoAlterarItem = true;
        }
        if (!quantidade.isEmpty()) {
            txtQuantidade.setText(quantidade);
            modoAlterarItem = true;
        }

        // Runs after the extras are read so that, for an existing order, the query can leave out
        // this order's own ledger entry.
        if (ContaCorrente != 0) {
            calcularSaldoContaCorrente();
        }

    }

    @Override
    public void onBackPressed() {
        // The hardware back button also goes through voltar, so the caller gets the order number
        // even when the user leaves without saving.
        voltar(null);
    }

    private void listeners() {

        // Each price change recomputes the line total and the discount label;
        // calcularPrecoComDesconto and buscaProduto both write this field, so their changes end up
        // here too.
        txtPrecoUnitario.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                calcularPrecoTotal();
                calcularPercentualDesconto();
            }
        });

        txtCodProduto.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Every non-empty edit, including each typed character, runs a database lookup; an
                // unknown code clears the product fields but keeps the typed code.
                if (txtCodProduto.getText().length() > 0) {
                    buscaProduto();
                }
            }
        });

        // A discount edit rewrites the unit price, which then fires the price watcher above, so
        // one keystroke here updates price, total and discount label.
        txtDesconto.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                calcularPrecoComDesconto();
            }
        });


        // Only the line total depends on quantity; the discount percent is per unit and is left
        // unchanged.
        txtQuantidade.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                calcularPrecoTotal();
            }
        });

        btnExcluir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delete works only in edit mode; for a new item idItem is empty and the button
                // does nothing.
                if (!idItem.isEmpty()) {
                    confirmarExclusaoItem(v, idItem,lblDescricao.getText().toString());
                }
            }
        });

        btnPesquisar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chamaProdutos(v);

            }
        });

        btnSalvar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                chamaSalvar(v);

            }
        });

        btnVoltar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Log.i("param", "btnVoltar");

                voltar(v);

            }
        });

        btnScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                leitorBarras(v);
            }
        });


    }

    ////////////////////////Salvar Conta Corrente///////////////////////////////////////////////
    private void SalvarContaCorrente() {

        // Keeps at most one ledger entry per order, with its id equal to the order number. Any
        // existing entry is deleted first and a new one is inserted only when SubTotal is
        // negative. Example: two units sold at 90 with list price 100 give SubTotal 180 − 200 =
        // −20, posted as valor −20. A SubTotal of zero or more leaves the order with no entry. Any
        // exception is shown as a message.
        ContaCorrente objeto = new ContaCorrente();
        ContaCorrenteDao objetoDAO = new ContaCorrenteDao(this);

        try {



            //PRIMEIRO SE DELETA UM CREDITO NESGATIVO QUE JÀ TENHA SALVO
            ContaCorrenteDao dao = new ContaCorrenteDao(this);
            ContaCorrente contaCorrente = new ContaCorrente();
            // Needs a numeric order number: parseLong on an empty label throws, which the catch
            // below turns into an error message.
            contaCorrente = dao.buscarPorId(Long.parseLong(lblNumeroPedido.getText().toString()));
            dao.deletar(contaCorrente);
            dao.close();

            //SO LANCA NA CONTA CORRENTE QUANDO O SUBTOTAL DO PEDIDO FOR NEGATIVO

            if ( SubTotal < 0) {

                //DEPOIS SE SALVA O NOVO CREDITO ATUALIZADO PARA O NOVO PEDIDO
                objeto.setId(Long.parseLong(lblNumeroPedido.getText().toString()));
                objeto.setCodVendedor(Long.parseLong(lblCodVendedor.getText().toString()));
                objeto.setData(dataSistema().toString());
                objeto.setValor(SubTotal);
                objeto.setHistorico(lblNomeCliente.getText().toString() + " Pedido : " + lblNumeroPedido.getText().toString());
                objeto.setIdPedido(Long.parseLong(lblNumeroPedido.getText().toString()));
                objetoDAO.inserir(objeto);
            }

        } catch (Exception e) {
            e.printStackTrace();
            mensagemExibir("Mensagem de Erro", e.getMessage(), this);
        } finally {
            objetoDAO.close();
        }

    }

    //limpar campos ao salvar item
    private void limpaCampos() {
        // Resets the form after a successful save so the next item can be typed, with quantity
        // defaulting to 1. Clearing the price fires its watcher, which sets the total to "0,00"
        // and the discount label to "0". The later clear of lblTotal then leaves the total empty.
        // Clearing the code runs no lookup, because its watcher needs a non-empty text.
        txtCodProduto.setText("");
        lblDescricao.setText("");
        lblUnMedida.setText("");
        lblPrecoMinimo.setText("");
        lblPrecoVenda.setText("");
        txtQuantidade.setText("1");
        txtPrecoUnitario.setText("");
        lblEstoque.setText("");
        lblTotal.setText("");
        txtDesconto.setText("");
    }

    //limpar campos ao informar produto inexistente
    private void limpaCamposProduto() {
        //mantem o codigo digitado no campo
        lblDescricao.setText("");
        lblUnMedida.setText("");
        lblPrecoMinimo.setText("");
        lblPrecoVenda.setText("");
        txtQuantidade.setText("1");
        txtPrecoUnitario.setText("");
        lblEstoque.setText("");
        lblTotal.setText("");
        txtDesconto.setText("");
    }

    /**
     * Result code 1 together with numeroPedido lets the calling screen pick up the order number
     * that was assigned on the first save.
     */
    private void voltar(View v) {

        Intent i = new Intent();
        i.putExtra("numeroPedido", lblNumeroPedido.getText().toString());
        setResult(1, i);
        finish();

    }

    /**
     * Request code passed with the runtime camera permission request.
     */
    private static final int REQUEST_RUNTIME_PERMISSION = 123;


    /**
     * Starts an external scanner through the SCAN intent action in CODE_39 mode; the code it reads
     * comes back in onActivityResult under REQUEST_CODE.
     */
    private void leitorBarras(View v) {

        Log.i("ChecarPermissao", "0");

        if (ChecarPermissao(this, permission_camera)) {
            Log.i("ChecarPermissao", "1");
            Intent intent = new Intent("com.google.zxing.client.android.SCAN");
            intent.putExtra("SCAN_MODE", "CODE_39");
            startActivityForResult(intent, REQUEST_CODE);
        } else {
            Log.i("ChecarPermissao", "2");
            // When the camera permission is not held, the permission request is issued and the
            // scanner intent is started right after it in the same call.
            SolicitarPermissao(this, permission_camera, REQUEST_RUNTIME_PERMISSION);

            Log.i("ChecarPermissao", "1");
            Intent intent = new Intent("com.google.zxing.client.android.SCAN");
            intent.putExtra("SCAN_MODE", "CODE_39");
            startActivityForResult(intent, REQUEST_CODE);
        }

    }

    ///////////////////////////////Verificar Permissao///////////////////////
    private String permission_camera = Manifest.permission.CAMERA;
    private String permission_EXTERNAL_STORAGE = Manifest.permission.READ_EXTERNAL_STORAGE;


    /**
     * Reads parameter row 1 and copies its settings into the fields, using 0 for any null value.
     * The maximum discount is read only when the price-change setting is present. Any exception,
     * such as a missing row, is swallowed and the fields keep their zero defaults: price locked,
     * no stock check, zero maximum discount and no ledger.
     */
    private void verificarParametros() {


        Parametros objeto = new Parametros();
        ParametrosDao objetoDAO = null;

        try {

            objetoDAO = new ParametrosDao(this);
            objeto = objetoDAO.buscarPorId(Long.parseLong("1"));

            Log.i("param", "aqui");

            //VERIFICAR ESTOQUE
            if (objeto.getVerificarEstoque() != null) {
                verificarEstoque = objeto.getVerificarEstoque();
            } else {
                verificarEstoque = 0;
            }

            //ALTERAR PRECO VENDA
            if (objeto.getAlterarPrecoVenda() != null) {
                alterarPrecoVenda = objeto.getAlterarPrecoVenda();
                descontoMaximo = objeto.getDescontMaximo();
            } else {
                alterarPrecoVenda = 0;
                descontoMaximo = 0.00;
            }

            //CONTA CORRENTE
            if (objeto.getConta_corrente() != null) {
                ContaCorrente = objeto.getConta_corrente();
            } else {
                ContaCorrente = 0;
            }

            Log.i("ContaCorrente", "" + ContaCorrente);

        } catch (Exception e) {
        } finally {
            if (objetoDAO != null) {
                objetoDAO.close();
            }
        }
    }

    /**
     * Runs the checks in a fixed order, and the first one that fails shows a message and returns
     * false. The order is: quantity, stock, unit price, customer, seller, payment, minimum price,
     * maximum discount and credit limit. A kit item with stock checking on returns true before the
     * unit price check and skips everything after it.
     */
    private boolean validarCampos() {

        if (txtQuantidade.getText().toString().isEmpty()) {
            mensagemExibir("A T E N Ç Ã O !", "Informe a Quantidade", this);
            return false;
        }

        //VERIFICAR SE A EMPRESA UTILIZA VERIFICACAO DE ESTOQUE
        if ((!txtQuantidade.getText().toString().isEmpty() && !lblEstoque.getText().toString().isEmpty()) && verificarEstoque != 0) {

            //ITEM DE KIT DE PRODUTOS NAO PASSA PELAS DEMAIS VALIDACOES
            if (produto_kit == 1) {
                return true;
            }
            // The stock label holds getEstoque().toString(), so it is parsed with
            // Double.parseDouble rather than with the locale-aware converter.
            if (Double.parseDouble(txtQuantidade.getText().toString()) > Double.parseDouble(lblEstoque.getText().toString())) {
                mensagemExibir("A T E N Ç Ã O !", "Estoque Insuficiente !", this);
                return false;
            }
        }

        if (txtPrecoUnitario.getText().toString().isEmpty()) {
            mensagemExibir("A T E N Ç Ã O !", "Informe o Preço de Venda", this);
            return false;
        }

        if (lblCodCliente.getText().toString().isEmpty()) {
            mensagemExibir("A T E N Ç Ã O !", "O cliente não foi informado ", this);
            return false;
        }

        if (lblCodVendedor.getText().toString().isEmpty()) {
            mensagemExibir("A T E N Ç Ã O !", "O Vendedor não foi informado ", this);
            return false;
        }

        if (lblCodPagamento.getText().toString().isEmpty()) {
            mensagemExibir("A T E N Ç Ã O !", "A Forma de Pagamento não foi informada ", this);
            return false;
        }

        ///VALIDANDO PRECO VENDIDO MAIOR OU IGUAL AO PRECO MINIMO//////////////////////////////////
        if (!txtPrecoUnitario.getText().toString().isEmpty() && !lblPrecoVenda.getText().toString().isEmpty()) {

            Double precoVendido = 0.00;
            Double precoMinimo;

            precoVendido = converteStringEmValor(txtPrecoUnitario.getText().toString());

            if (lblPrecoMinimo.getText().toString().isEmpty()) {
                lblPrecoMinimo.setText("0.00");
            }

            precoMinimo = Double.parseDouble(lblPrecoMinimo.getText().toString());

            if (precoVendido < precoMinimo) {
                mensagemExibir("A T E N Ç Ã O", "Preço de Venda não pode ser menor que preço mínimo (" + lblPrecoMinimo.getText().toString() + ")", this);
                txtPrecoUnitario.setText(lblPrecoVenda.getText().toString());
                return false;
            }
        }
        /////////////////////////////////VALIDADNDO DESCONTO CONCEDIDO///////////////////////////////////
        if (!txtPrecoUnitario.getText().toString().isEmpty() && !lblPrecoVenda.getText().toString().isEmpty()) {

            Double precoVenda;
            Double precoVendido;
            Double desconto = 0.00;


            precoVenda = converteStringEmValor(lblPrecoVenda.getText().toString());
            precoVendido = converteStringEmValor(txtPrecoUnitario.getText().toString());


            if (precoVendido < precoVenda) {
                // Discount percent relative to the list price. Example: list 100 and sold 85 give
                // (15 × 100) / 100 = 15; with descontoMaximo 10 this is refused. With
                // descontoMaximo 0, any price below list is refused.
                desconto = ((precoVenda - precoVendido) * 100) / precoVenda;


                if (desconto > descontoMaximo) {
                    mensagemExibir("A T E N Ç Ã O", "Desconto não Permitido (" + formataNumeros(desconto) + ") " + "" + "(Des.Max." + "(" + formataNumeros(descontoMaximo) + ")", this);
                    txtPrecoUnitario.setText(lblPrecoVenda.getText().toString());
                    return false;
                }

            }
        }
        /////////////-=-----------------FIM -- VALIDADNDO DESCONTO CONCEDIDO---------------------///////////////////////////////////
        if (!validaLimiteCredito()) {
            return false;
        }

        return true;
    }

    /**
     * Builds a fresh header with zero totals and status 0. With no order number it inserts the
     * header and takes the new number from max(_id); otherwise it updates the header whose id is
     * the current number. salvarItem then stores the item and writes the real totals into the
     * header.
     */
    private void chamaSalvar(View v) {

        if (validarCampos()) {
            Pedidos_CabDao objetoDAO = null;

            try {
                objetoDAO = new Pedidos_CabDao(this);
                Pedidos_Cab objeto = new Pedidos_Cab();
                objeto.setCodCliente(Long.parseLong(lblCodCliente.getText().toString()));
                objeto.setNomeCliente(lblNomeCliente.getText().toString());
                objeto.setEmissaoPedido(dataSistema().toString());
                objeto.setCodVendedor(Integer.parseInt(lblCodVendedor.getText().toString()));
                objeto.setObservacaoPedido(retiraCaracteresEspeciais(obs));
                objeto.setStatus_envioPedido(0);
                objeto.setStatusPedido(0);
                objeto.setSubTotalPedido(0.00);
                objeto.setDescontoPedido(0.00);
                objeto.setAdicionalPedido(0.00);
                objeto.setTotalPedido(0.00);
                objeto.setTipoPreco(lblTipoPreco.getText().toString());
                objeto.setCodPagamento(Long.parseLong(lblCodPagamento.getText().toString()));
                objeto.setTipo(Tipo);


                if (lblNumeroPedido.getText().toString().isEmpty()) {
                    objetoDAO.inserir(objeto);

                    // Takes the highest header id as this order's number, which holds only when
                    // the row just inserted has the largest _id.
                    String sql = "select max(_id) as t" + " from pedidos_cab";
                    Cursor cursor = objetoDAO.listar_cursor(sql);
                    //inserindo o valor ao formulario
                    if (cursor.getCount() > 0) {
                        cursor.moveToFirst();
                        do {

                            String numeroPedido = cursor.getString(0);
                            lblNumeroPedido.setText(numeroPedido);

                        } while (cursor.moveToNext());
                    }
                    cursor.close();

                } else {               //ATUALIZANDO CABECALHO DO PEDIDO
                    objeto.setIdPedido(Long.parseLong(lblNumeroPedido.getText().toString()));
                    objetoDAO.atualizar(objeto);
                }
                Log.v("numeroPedido", "antes");

                if (lblNumeroPedido.getText() != null) {
                    salvarItem();
                }
                //VOLTA QUANDO FAZ UMA ALTERACAO DE ITEM
                if (!idItem.isEmpty()) {
                    voltar(v);
                }

            } catch (SQLException ex) {
                // SQL and runtime errors from the header or the item save end up as a dialog; the
                // header DAO is closed in finally on every path.
                mensagemExibir("Mensagem de Erro", ex.getMessage().toString(), this);
            } catch (RuntimeException e) {
                mensagemExibir("Mensagem de Erro", e.getMessage().toString(), this);
            } finally {
                if (objetoDAO != null) {
                    objetoDAO.close();
                }
            }
        }
    }

    //RETORNO DA CHAMADA
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any exception here is swallowed. If the product list returns without data,
        // data.getExtras() throws and the form stays unchanged.
        try {
            /////////////////////////RETORNO DA LISTA DE PRODUTOS////////////////////////////////////////
            if (requestCode == TELA_LISTA_PRODUTOS) {
                Bundle extras = data.getExtras();
                if (extras != null) {
                    String codProdutoDigitado = extras.getString("codProduto");
                    // Setting the code fires the code watcher's lookup, and the explicit
                    // buscaProduto below repeats it.
                    txtCodProduto.setText(codProdutoDigitado);

                    if (!txtCodProduto.getText().toString().isEmpty()) {
                        buscaProduto();
                    }
                }
            }

            /////////////////////////RETORNO DOS CODIGO DE BARRAS////////////////////////////////////////

            if (requestCode == REQUEST_CODE) {
                // Only a successful scan is used. Putting the result into the code field starts
                // the product lookup through the watcher.
                if (resultCode == RESULT_OK) {
                    String contents = data.getStringExtra("SCAN_RESULT");

                    txtCodProduto.setText(contents);

                }
            }

        } catch (Exception ex) {
        }
    }

    //salvar itens do pedido
    private void salvarItem() {


        if (ContaCorrente == 1) {

            if (!VerificarSaldoContaCorrente()) {
                return;
            }
        }


        Pedidos_ItensDao objetoDAO = null;

        try {
            objetoDAO = new Pedidos_ItensDao(this);
            Pedidos_Itens objeto = new Pedidos_Itens();

            objeto.setIdPedido(Long.parseLong(lblNumeroPedido.getText().toString()));
            objeto.setCodProduto(txtCodProduto.getText().toString());
            objeto.setQuantidade(Double.parseDouble(txtQuantidade.getText().toString()));
            objeto.setPrecoVenda(converteStringEmValor(lblPrecoVenda.getText().toString()));
            objeto.setPrecoVendido(converteStringEmValor(txtPrecoUnitario.getText().toString()));


            Double precoVendido = 0.00;
            Double precoVenda = 0.00;
            Double desconto = 0.00;
            Double adicional = 0.00;
            Double totalDesconto = 0.00;
            Double totalAdicional = 0.00;

            precoVendido = converteStringEmValor(txtPrecoUnitario.getText().toString());

            precoVenda = converteStringEmValor(lblPrecoVenda.getText().toString());


            if (precoVenda > precoVendido) {

                desconto = precoVenda - precoVendido;

            } else if (precoVenda < precoVendido) {

                adicional = precoVendido - precoVenda;
            }

            if (desconto > 0) {
                totalDesconto = desconto * Double.parseDouble(txtQuantidade.getText().toString());
            } else {
                totalDesconto = desconto;
            }


            if (adicional > 0) {
                totalAdicional = adicional * Double.parseDouble(txtQuantidade.getText().toString());
            } else {
                totalAdicional = adicional;
            }

            objeto.setDesconto(totalDesconto);
            objeto.setAdicional(totalAdicional);



            // An empty idItem means a new item; otherwise the item with that id is overwritten
            // with the values on screen.
            if (idItem.isEmpty()) {               //INSERINDO ITEM
                objetoDAO.inserir(objeto);

            } else {               //ATUALIZANDO ITEM NO PEDIDO
                objeto.setId(Long.parseLong(idItem));
                objetoDAO.atualizar(objeto);
            }

            // Must come before SalvarContaCorrente, which posts SubTotal; calcularTotais
            // recomputes it from the stored items, now including this one.
            calcularTotais();


            if (ContaCorrente == 1){

            /////////////////////////////FATURAR COM CONTA CORRENTE//////////////////////////////////////////
            SalvarContaCorrente();
            /////////////////////////////FATURAR COM CONTA CORRENTE//////////////////////////////////////////
            }


            // The form is cleared only when everything above succeeded; after an error the typed
            // values remain so the user can retry.
            limpaCampos();
        } catch (SQLException ex) {
            mensagemExibir("Mensagem de Erro", ex.getMessage(), this);
        } catch (Exception e) {
            mensagemExibir("Mensagem de Erro", e.getMessage(), this);
        } finally {
            if (objetoDAO != null) {
                objetoDAO.close();
            }
        }
    }


    //Ao alterar o campo preco vencido
    private boolean calcularPrecoTotal() {

        if (!txtQuantidade.getText().toString().isEmpty() && !txtPrecoUnitario.getText().toString().isEmpty()) {

            Double vTotal = 0.00;
            vTotal = converteStringEmValor(txtQuantidade.getText().toString()) * converteStringEmValor(txtPrecoUnitario.getText().toString());
            lblTotal.setText(formataNumeros(vTotal));

        } else {
            lblTotal.setText("0,00");
        }

        return true;
    }

    //calcular desconto a partir da alteracao do preco vendido
    private boolean calcularPercentualDesconto() {

        if (!lblPrecoVenda.getText().toString().isEmpty() && !txtPrecoUnitario.getText().toString().isEmpty()) {

            Double vTotal = 0.00;

            vTotal = converteStringEmValor(lblPrecoVenda.getText().toString()) - converteStringEmValor(txtPrecoUnitario.getText().toString());

            if (vTotal != 0)
                vTotal = vTotal * 100 / converteStringEmValor(lblPrecoVenda.getText().toString());
            lblDescontoItem.setText(formataNumeros(vTotal));


        } else {
            lblDescontoItem.setText("0");
        }

        return true;
    }

    //calcular preco vendido a partir da alteracao do campo desconto
    private boolean calcularPrecoComDesconto() {

        if (!txtDesconto.getText().toString().isEmpty() && !txtPrecoUnitario.getText().toString().isEmpty()) {

            Double vDesconto = 0.00;
            Double total = 0.00;
            total = 0.00;
            vDesconto = converteStringEmValor(txtDesconto.getText().toString());

            if (vDesconto != 0) {
                vDesconto = converteStringEmValor(txtDesconto.getText().toString()) * converteStringEmValor(lblPrecoVenda.getText().toString()) / 100;
            }
            total = converteStringEmValor(lblPrecoVenda.getText().toString()) - vDesconto;
            txtPrecoUnitario.setText(formataNumeros(total.doubleValue()));
        }

        return true;
    }



    /**
     * Sums all ledger values for the seller. When an order number exists, that order's own entry
     * is left out, so the balance does not count the credit this order is about to replace. With
     * no matching rows the sum is NULL. The failure this causes is swallowed and the balance stays
     * 0.
     */
    private void calcularSaldoContaCorrente() {


        String sql;
        String vTotal = "";

        ContaCorrenteDao dao = new ContaCorrenteDao(this);

        try {


            if(!lblNumeroPedido.getText().toString().equals("")){

            sql = "select sum(valor) as total " + " from conta_corrente  WHERE codvendedor = "+ Long.parseLong(lblCodVendedor.getText().toString())+" and idpedido <> "+Long.parseLong(lblNumeroPedido.getText().toString());
            }else{

                sql = "select sum(valor) as total " + " from conta_corrente  WHERE codvendedor = "+ Long.parseLong(lblCodVendedor.getText().toString());
            }

            Log.i("sql", ""+sql);

            // cursor para fazer a busca no banco de dados
            Cursor cursor = dao.listar_cursor(sql);

            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {

                    vTotal = cursor.getString(0);

                } while (cursor.moveToNext());
            }

            if (!vTotal.toString().isEmpty()) {
                SaldoContaCorrente = Double.parseDouble(vTotal);
            }
            cursor.close();


        } catch (Exception erro) {


        } finally {
            dao.close();
        }

    }

/////////////////////////////FATURAR COM CONTA CORRENTE//////////////////////////////////////////


    private boolean VerificarSaldoContaCorrente() {

        String sql;
        String vTotal = "";
        String vTotal2 = "";
        Double total = 0.00;
        Double totalFinal = 0.00;
        Double totalDesconto = 0.00;
        Double totalAdicional = 0.00;

        Pedidos_ItensDao objetoDAO = null;

        try {

            /////////////////////////////////////////TOTAL GERAL PEDIDO///////////////////////////////////////////////
            SubTotal = 0.00;
            if(!lblNumeroPedido.getText().toString().equals("")){

                objetoDAO = new Pedidos_ItensDao(this);

                // total is the sum at sold prices and total2 the sum at list prices; a NULL total
                // (no items yet) leaves both texts empty and total at 0.
                sql = "select sum(quantidade * precovendido) as total, sum(quantidade * precovenda) as total2 " + " from pedidos_itens  WHERE idpedido = "+ Long.parseLong(lblNumeroPedido.getText().toString());
                Cursor cursor = objetoDAO.listar_cursor(sql);

                if (cursor.getCount() > 0 && cursor != null ) {
                    cursor.moveToFirst();
                    do {

                        if (cursor.getString(0) != null) {
                            vTotal = cursor.getString(0);
                            vTotal2 = cursor.getString(1);
                        }
                    } while (cursor.moveToNext());
                }
                cursor.close();

                if (!vTotal.toString().isEmpty()) {
                    total = Double.parseDouble(vTotal) - Double.parseDouble(vTotal2);
                }

                //O ITEM ALTERADO ENTRA PELO SEU NOVO VALOR, NAO PELO QUE ESTA GRAVADO
                if (!idItem.isEmpty()) {
                    // Removes the stored item's quantity × (sold − list); the new values typed on
                    // screen are added back below through totalDesconto and totalAdicional.
                    Pedidos_Itens itemGravado = objetoDAO.buscarPorId(Long.parseLong(idItem));
                    total = total - itemGravado.getQuantidade() * (itemGravado.getPrecoVendido() - itemGravado.getPrecoVenda());
                }

                //PRECOI GERAL TOTAL PEDIDO
                SubTotal = total;

            }
            /////////////////////////////////////////FIM -- TOTAL GERAL PEDIDO-------//////////////////////////////////




            /////////////////////////////////////////TOTAL DO ITEM///////////////////////////////////////////////
            //RECEBE O VALOR DIGITADO
            Double precoVendido = 0.00;
            Double precoVenda = 0.00;
            Double desconto = 0.00;
            Double adicional = 0.00;

            //OBTER O PRECO VENDIDO
            precoVendido = converteStringEmValor(txtPrecoUnitario.getText().toString());

            //OBTER O PRECO VENDA
            precoVenda = converteStringEmValor(lblPrecoVenda.getText().toString());
            Log.i(" precoVendido(", "passou");

            //DEFINE SE SERA UM DESCONTO OU ACRÉSCIMO
            if (precoVenda > precoVendido) {

                desconto = precoVenda - precoVendido;

            } else if (precoVenda < precoVendido) {

                adicional = precoVendido - precoVenda;
            }

            if (desconto > 0) {
                totalDesconto = desconto * Double.parseDouble(txtQuantidade.getText().toString());
            } else {
                totalDesconto = desconto;
            }

            //O ACRESCIMO NAO E MULTIPLICADO PELA QUANTIDADE
            totalAdicional = adicional;

            /////////////////////FIM --- TOTAL DO ITEM//////////////////////

            /////////////////////////////////////////TOTAL FINAL ///////////////////////////////////////////////
            if (SubTotal < 0){

            // Both branches work out to SubTotal − totalDesconto + totalAdicional. Example:
            // SubTotal −20, new line with list 10, sold 9 and quantity 5 gives desconto 1 × 5 = 5
            // and totalFinal −25.
            totalFinal = ( ( (SubTotal * -1) + totalDesconto) - totalAdicional) * -1;

            }else{

                totalFinal =  SubTotal - totalDesconto + totalAdicional;

            }
            /////////////////////////////////////////TOTAL FINAL ///////////////////////////////////////////////


            if (totalFinal < 0 ) {

                // A negative projection must be covered by the balance. Continuing the example, a
                // balance of 30 passes and a balance of 20 shows a message with 25 as the discount
                // granted.
                if ( SaldoContaCorrente < (totalFinal * -1) ){

                    mensagemExibir("Saldo Insuficiente !", "Saldo C/Corrente:"+formataNumeros(SaldoContaCorrente) + "\nDesconto Concedido: "+ formataNumeros(totalFinal * -1), this);

                    return false;
                }
            }

        } catch (Exception e) {
            Log.i("erro VerificarSaldoContaCorrente", e.getStackTrace().toString());
            return true;

        } finally {
            if (objetoDAO != null) {
                objetoDAO.close();
            }
        }

     return true;
    }

    /**
     * Recomputes the order sums from the stored items, sets SubTotal to sold minus list and writes
     * both sums into the header. It is only called right after an item is saved, so at least one
     * item exists. With no items the empty texts fail to parse and the swallowed exception leaves
     * the header unchanged.
     */
    private void calcularTotais() {
        //calcular os valores dos itens do pedido

        Pedidos_ItensDao objetoDAO = null;
        try {
            objetoDAO = new Pedidos_ItensDao(this);

            String sql = "select sum(quantidade * precovendido) as total, sum(quantidade * precovenda) as total2 " + " from pedidos_itens  WHERE idpedido = "+ Long.parseLong(lblNumeroPedido.getText().toString());
            Cursor cursor = objetoDAO.listar_cursor(sql);

            String vTotal = "";
            String vTotal2 = "";
            Double vSubTotal = 0.00;

            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {

                    if (cursor.getString(0) != null) {
                        vTotal = cursor.getString(0);
                        vTotal2 = cursor.getString(1);
                    }
                } while (cursor.moveToNext());
            }
            cursor.close();

            vSubTotal = Double.parseDouble(vTotal) - Double.parseDouble(vTotal2);


            SubTotal = vSubTotal;

            Pedidos_CabDao pedidoCabDao = new Pedidos_CabDao(this);


            // The header's total column gets the sum at sold prices and its subtotal column the
            // sum at list prices. Example: 2 × 9 sold against 2 × 10 list gives total 18, subtotal
            // 20 and SubTotal −2.
            sql = "update pedidos_cab set total = " + Double.parseDouble(vTotal) + ", subtotal = " + Double.parseDouble(vTotal2) + " WHERE _id = " + Long.parseLong(lblNumeroPedido.getText().toString());
            pedidoCabDao.listar_list(sql);
            pedidoCabDao.close();

        } catch (Exception e) {

        } finally {
            if (objetoDAO != null) {
                objetoDAO.close();
            }
        }

    }

    //validar limite de credito
    private boolean validaLimiteCredito() {

        Double vTotal = 0.00;

        Pedidos_ItensDao objetoDAO = null;


        try {

            String dados = "";

            // Without an order number nothing is stored yet, so the projection is limiteUsado plus
            // the line total.
            if (!lblNumeroPedido.getText().toString().isEmpty()) {


                objetoDAO = new Pedidos_ItensDao(this);
                String sql = "select sum(quantidade * precovendido) as total " + " from pedidos_itens  WHERE idpedido = " + Long.parseLong(lblNumeroPedido.getText().toString());
                Cursor cursor = objetoDAO.listar_cursor(sql);

                //inserindo o valor ao formulario
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    do {

                        if (cursor.getString(0) != null) {
                            dados = cursor.getString(0);
                        }

                    } while (cursor.moveToNext());
                }
                cursor.close();

                //O ITEM ALTERADO ENTRA PELO SEU NOVO VALOR, NAO PELO QUE ESTA GRAVADO
                if (!idItem.isEmpty() && !dados.isEmpty()) {
                    Pedidos_Itens itemGravado = objetoDAO.buscarPorId(Long.parseLong(idItem));
                    dados = "" + (Double.parseDouble(dados) - itemGravado.getQuantidade() * itemGravado.getPrecoVendido());
                }


            }


            if (!dados.toString().isEmpty()) {

                vTotal = 0.00;
                // lblTotal holds formatted text, so it is parsed back with converteStringEmValor
                // rather than Double.parseDouble.
                vTotal = limiteUsado + Double.parseDouble(dados) + converteStringEmValor(lblTotal.getText().toString());
                Log.i("lblCondPagto 1", lblCondPagto.getText().toString());

                if (lblCondPagto.getText().toString().contains("BOLETO") ||
                        lblCondPagto.getText().toString().contains("PRAZO") ||
                        lblCondPagto.getText().toString().contains("CARTEIRA")) {

                    if (limiteCredito < vTotal) {
                        mensagemExibir("Limite Ultrapassado", "Limite Credito:" + converteValorEmString(limiteCredito, true) + "  \nLimite Usado:" + converteValorEmString(limiteUsado, true) + "  \nValor Atual:" + converteValorEmString(vTotal, true), this);
                        return false;
                    }
                }

            } else {

                vTotal = 0.00;
                vTotal = limiteUsado + converteStringEmValor(lblTotal.getText().toString());
                Log.i("lblCondPagto 2", lblCondPagto.getText().toString());

                if (lblCondPagto.getText().toString().contains("BOLETO") ||
                        lblCondPagto.getText().toString().contains("PRAZO") ||
                        lblCondPagto.getText().toString().contains("CARTEIRA")) {

                    if (limiteCredito < vTotal) {
                        mensagemExibir("Limite Ultrapassado", "Limite Credito:" + converteValorEmString(limiteCredito, true) + "  \nLimite Usado:" + converteValorEmString(limiteUsado, true) + "  \nValor Atual:" + converteValorEmString(vTotal, true), this);
                        return false;
                    }
                }
            }
        } catch (Exception ex) {
        } finally {
            if (objetoDAO != null) {
                objetoDAO.close();
            }
        }
        return true;

    }

    //abrir tela lista de produtos
    private void chamaProdutos(View v) {
        Bundle params = new Bundle();
        params.putString("titulo", "LISTA DE PRODUTOS");

        Intent i = new Intent(this, ListaProdutosActivity.class);
        i.putExtras(params);
        startActivityForResult(i, TELA_LISTA_PRODUTOS);
    }

    /**
     * Looks up the typed code and fills description, unit, list price, stock and minimum price.
     * The list price comes from the column chosen by the price-type label "1" to "7", and any
     * other value falls back to column 1. An unknown code clears the product fields, and any
     * error, such as a null product field, is shown as a message.
     */
    private void buscaProduto() {

            produto_kit = 0;
            ProdutosDao objetoDAO = null;

            try {

            objetoDAO = new ProdutosDao(this);
            Produtos objeto = new Produtos();
            objeto = objetoDAO.buscarPorId(txtCodProduto.getText().toString());

                if(objeto != null ){

                    // The kit flag was reset to 0 above, so a product without "S" in the flag
                    // never keeps the previous product's kit status.
                    if (objeto.getProduto_kit().toString().contains("S")){

                        produto_kit = 1;
                    }

                    lblDescricao.setText(objeto.getNomeProduto().toString());
                    lblUnMedida.setText(objeto.getUnMedida().toString());

                    if (lblTipoPreco.getText().toString().equals("1")) {
                        lblPrecoVenda.setText(formataNumeros(objeto.getPrecoVenda1()).toString());
                    } else if (lblTipoPreco.getText().toString().equals("2")) {
                        lblPrecoVenda.setText(formataNumeros(objeto.getPrecoVenda2()).toString());
                    } else if (lblTipoPreco.getText().toString().equals("3")) {
                        lblPrecoVenda.setText(formataNumeros(objeto.getPrecoVenda3()).toString());
                    } else if (lblTipoPreco.getText().toString().equals("4")) {
                        lblPrecoVenda.setText(formataNumeros(objeto.getPrecoVenda4()).toString());
                    } else if (lblTipoPreco.getText().toString().equals("5")) {
                        lblPrecoVenda.setText(formataNumeros(objeto.getPrecoVenda5()).toString());
                    } else if (lblTipoPreco.getText().toString().equals("6")) {
                        lblPrecoVenda.setText(formataNumeros(objeto.getPrecoVenda6()).toString());
                    } else if (lblTipoPreco.getText().toString().equals("7")) {
                        lblPrecoVenda.setText(formataNumeros(objeto.getPrecoVenda7()).toString());
                    } else {
                        lblPrecoVenda.setText(formataNumeros(objeto.getPrecoVenda1()).toString());
                    }
                    // Copying the list price into the unit price fires the price watcher, so the
                    // total and the discount label refresh for the new product.
                    txtPrecoUnitario.setText(lblPrecoVenda.getText().toString());
                    lblEstoque.setText(objeto.getEstoque().toString());
                    // Stock and minimum price are stored as plain toString text because
                    // validarCampos parses both with Double.parseDouble.
                    lblPrecoMinimo.setText(objeto.getPrecoMinimo().toString());
                 }else{

                    //LIMPA OS CAMPOS SE ANTES COLOCOU UM CODIGO VALIDO E DEPOIS INSERIU UM INCORRETO
                   limpaCamposProduto();

                }



            } catch (Exception e) {
                mensagemExibir("Mensagem de Erro", e.getMessage(), this);
            } finally {
                if (objetoDAO != null) {
                    Log.i("fechou banco", "fechou");

                    objetoDAO.close();
                }
            }

    }

    /**
     * Only "Sim" deletes; "Não" closes the dialog and leaves the item as it is.
     */
    public void confirmarExclusaoItem(final View v, final String idItem,final String descricao) {

        AlertDialog.Builder alert = new AlertDialog.Builder(this);

        alert.setIcon(android.R.drawable.ic_dialog_alert);
        alert.setTitle("Confirmação");
        alert.setMessage("Deseja excluir o Item selecionado ? "+descricao);

        alert.setPositiveButton("Sim", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {

                excluirItem(v, idItem);


            }
        });

        alert.setNegativeButton("Não", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {

            }
        });

        alert.show();
    }

    /**
     * Deletes the item with this id, recomputes header totals, rewrites the ledger entry when the
     * flag is nonzero, and closes the screen. Unlike salvarItem, which needs the flag to be
     * exactly 1, any nonzero flag rewrites the entry here. Errors are shown as a message; it
     * returns true on every path.
     */
    public boolean excluirItem(View v, String idItem) {

        Pedidos_ItensDao objetoDAO = null;

        try {
            objetoDAO = new Pedidos_ItensDao(this);
            Pedidos_Itens objeto = new Pedidos_Itens();
            objeto = objetoDAO.buscarPorId(Long.parseLong(idItem));
            objetoDAO.deletar(objeto);

            //ATUALIZA OS TOTAIS DO CABECALHO DO PEDIDO
            atualizarTotais();

            if ( ContaCorrente != 0){

            /////////////////////////////FATURAR COM CONTA CORRENTE//////////////////////////////////////////
            SalvarContaCorrente();
            /////////////////////////////FATURAR COM CONTA CORRENTE//////////////////////////////////////////
            }
            // voltar runs only after a successful delete; after an error the screen stays open
            // with the message.
            voltar(v);
        } catch (Exception ex) {
            mensagemExibir("Mensagem de Erro", ex.getMessage(), this);
            return true;
        } finally {
            if (objetoDAO != null) {
                objetoDAO.close();
            }

        }
        return true;
    }

    /**
     * Same sums as calcularTotais; removing the last item sets the header totals and SubTotal to
     * zero.
     */
    private void atualizarTotais() {

        String sql;

        Pedidos_ItensDao objetoDAO = null;

        try {
            objetoDAO = new Pedidos_ItensDao(this);
            sql = "select sum(quantidade * precovendido) as total, sum(quantidade * precovenda) as total2 " + " from pedidos_itens  WHERE idpedido = "+ Long.parseLong(lblNumeroPedido.getText().toString());
            Cursor cursor = objetoDAO.listar_cursor(sql);

            // sum() over no rows yields one row holding NULL, so the null check keeps these "0"
            // defaults instead of empty texts that could not be parsed.
            String vTotal = "0";
            String vTotal2 = "0";

            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {

                    if (cursor.getString(0) != null) {
                        vTotal = cursor.getString(0);
                        vTotal2 = cursor.getString(1);
                    }
                } while (cursor.moveToNext());
            }

            if (!vTotal.toString().isEmpty()) {
                Pedidos_CabDao pedidoCabDao = new Pedidos_CabDao(this);


                sql = "update pedidos_cab set total = " + Double.parseDouble(vTotal) + ", subtotal = " + Double.parseDouble(vTotal2) + " WHERE _id = " + Long.parseLong(lblNumeroPedido.getText().toString());
                pedidoCabDao.listar_list(sql);
                pedidoCabDao.close();

                // The SubTotal refreshed here is what SalvarContaCorrente reads right after, when
                // excluirItem rewrites the ledger entry.
                SubTotal = Double.parseDouble(vTotal) - Double.parseDouble(vTotal2);
            }

            cursor.close();

        } catch (Exception ex) {
        } finally {
            if (objetoDAO != null) {
                objetoDAO.close();
            }

        }

    }
}
