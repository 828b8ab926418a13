/*
 * Shows a sales summary for one seller, along with the name of that seller's main client and
 * best-selling product. onCreate reads the seller code from the launching intent. If it is
 * present, three lookups run in a fixed order. buscaInfoVendas fills most labels and stores
 * codCliente and codProduto in fields. buscaCliente and buscaProduto then read those fields to
 * resolve the client and product names. Each lookup opens its own DAO, closes it in a finally
 * block, and reports any exception in a dialog instead of propagating it.
 */
package br.com.braderen.diamantemobile;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import br.com.braderen.diamantemobile.dao.ClientesDao;
import br.com.braderen.diamantemobile.dao.InfoVendasDao;
import br.com.braderen.diamantemobile.dao.ProdutosDao;
import br.com.braderen.diamantemobile.pojos.Clientes;
import br.com.braderen.diamantemobile.pojos.InfoVendas;
import br.com.braderen.diamantemobile.pojos.Produtos;
import br.com.braderen.diamantemobile.util.Uteis;

public class InfoVendasActivity extends Activity {


    /**
     * Stays empty when the intent has no codVendedor extra, and onCreate skips every lookup in
     * that case. buscaInfoVendas parses it with Long.parseLong, so a non-numeric code ends in its
     * catch block's error dialog.
     */
    private String CodVendedor = "";

    /**
     * codCliente and codProduto start as 0 and "" and are overwritten only by buscaInfoVendas.
     * They are the sole input to buscaCliente and buscaProduto.
     */
    private Long codCliente = 0L;
    private String NomeCliente ="";
    private String codProduto = "";
    private String DescricaoProduto ="";

    TextView lblInfoVendasMixProdutos,
            lblInfoVendasNomeProdutoMaisVendido,
            lblInfoVendasProdutoVendido,
            lblInfoVendasQteClienteDebito,
            lblInfoVendasTotalInadimplencia,
            lblInfoVendasTotalReceber,
            lblInfoVendasTotalVendas,
            lblinfoVendasMixClientes,
            lblinfoVendasQuantidadeVendida,
            lblinfoVendasTotalComissao,
            lblInfoVendasClientePrincipal,
            lblInfoVendasClientesAtendidos;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_vendas);
        lblInfoVendasClientesAtendidos = (TextView) this.findViewById(R.id.InfoVendasClientesAtendidos);
        lblInfoVendasMixProdutos = (TextView) this.findViewById(R.id.InfoVendasMixProdutos);
        lblInfoVendasNomeProdutoMaisVendido = (TextView) this.findViewById(R.id.InfoVendasNomeProdutoMaisVendido);
        lblInfoVendasProdutoVendido = (TextView) this.findViewById(R.id.InfoVendasProdutoVendido);
        lblInfoVendasQteClienteDebito = (TextView) this.findViewById(R.id.InfoVendasQteClienteDebito);
        lblInfoVendasTotalInadimplencia = (TextView) this.findViewById(R.id.InfoVendasTotalInadimplencia);
        lblInfoVendasTotalReceber = (TextView) this.findViewById(R.id.InfoVendasTotalReceber);
        lblInfoVendasTotalVendas = (TextView) this.findViewById(R.id.InfoVendasTotalVendas);
        lblinfoVendasMixClientes = (TextView) this.findViewById(R.id.infoVendasMixClientes);
        lblinfoVendasQuantidadeVendida = (TextView) this.findViewById(R.id.infoVendasQuantidadeVendida);
        lblinfoVendasTotalComissao = (TextView) this.findViewById(R.id.infoVendasTotalComissao);
        lblInfoVendasClientePrincipal = (TextView) this.findViewById(R.id.InfoVendasClientePrincipal);

        /************************************************************
         Aqui trata a entrada de dados
         *************************************************************/

        Intent intent = getIntent();

        if (intent != null) {
            Bundle bundle = intent.getExtras();

            if (bundle != null) {
                // If the extra is absent, the code stays "" and nothing is looked up.
                CodVendedor = bundle.getString("codVendedor", "");
            }
        }

        // buscaInfoVendas must run first, because it sets codCliente and codProduto. Called in
        // another order, buscaCliente would look up client 0 and the product check would always
        // see "".
        if (!(CodVendedor).equals("")) {
            buscaInfoVendas();
            Log.i("buscaInfoVendas()","APOS");
            buscaCliente();
            Log.i("buscaCliente()", "APOS");

            // codProduto is empty either when the summary row was not found or when it has no
            // best-selling product. In both cases the product label is left as the layout defines
            // it.
            if (!(codProduto).equals("")) {
                buscaProduto();
                Log.i("buscaProduto()", "APOS");
            }
        }

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.info_vendas, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


    /**
     * Looks up the client whose code buscaInfoVendas stored and writes "code-name" into the
     * main-client label. For example, code 15 with name X shows 15-X.
     */
    private void buscaCliente() {
        ClientesDao dbHelperCliente = null;

        try {

            Clientes cliente = new Clientes();

            Log.i("buscaCliente()", "entrou");
            dbHelperCliente = new ClientesDao(this);
            cliente = dbHelperCliente.buscarPorId(codCliente);

            // The label is written only when the returned object carries a client code, so a
            // lookup that matched nothing leaves it unchanged.
            if (cliente.getCodCliente() != null) {
                NomeCliente = cliente.getNomeCliente();
                Log.i("buscaCliente()", NomeCliente);
                lblInfoVendasClientePrincipal.setText(codCliente.toString() + "-" + NomeCliente);
            }


        } catch (Exception e) {
            Uteis.mensagemExibir("Erro", e.getMessage().toString(), this);
        } finally {
            // Feche o banco mesmo em caso de erro
            if (dbHelperCliente != null) {
                dbHelperCliente.close();
            }
        }

    }

    /**
     * Resolves codProduto to its name and shows it as "code-name" in the best-selling-product
     * label. onCreate calls this only when codProduto is non-empty.
     */
    private void buscaProduto() {
        ProdutosDao dbHelperProduto = null;

        try {

            dbHelperProduto = new ProdutosDao(this);
            Produtos produto = new Produtos();

            Log.i("buscaProduto()","entrou");

            produto = dbHelperProduto.buscarPorId(codProduto);

            // A null name means nothing is shown, leaving the label as the layout defines it.
            if (produto.getNomeProduto() != null) {
                Log.i("buscaProduto()", DescricaoProduto);
                DescricaoProduto = produto.getNomeProduto().toString();
                lblInfoVendasNomeProdutoMaisVendido.setText(codProduto + "-" + DescricaoProduto);

            }

        } catch (Exception e) {
            Uteis.mensagemExibir("Mensagem de Erro", e.getMessage(), this);
        } finally {
            // Feche o banco mesmo em caso de erro
            if (dbHelperProduto != null) {
                dbHelperProduto.close();
            }
        }

    }

    /**
     * Loads the summary row for the parsed seller code and copies each total and count into its
     * label as text. Along the way it saves the main client and best-selling product codes for the
     * later lookups.
     */
    private void buscaInfoVendas() {
        InfoVendasDao dbHelperInfo = null;
        try {

            InfoVendas infoVendas = new InfoVendas();

            dbHelperInfo = new InfoVendasDao(this);

            infoVendas = dbHelperInfo.buscarPorId(Long.parseLong(CodVendedor));

            // With no seller code in the result, no label is touched and codCliente and codProduto
            // keep their defaults.
            if (infoVendas.getCodvendedor() != null) {
                lblinfoVendasMixClientes.setText(infoVendas.getMix_clientes().toString());
                lblInfoVendasQteClienteDebito.setText(infoVendas.getClientes_inadimplentes().toString());
                lblInfoVendasTotalInadimplencia.setText(infoVendas.getTotal_inadimplencia().toString());
                codCliente = infoVendas.getCliente_principal(); //Long
                // Maps a null product code to "", because onCreate tests codProduto with
                // equals("") before calling buscaProduto.
                codProduto = infoVendas.getProduto_mais_vendido() == null ? "" : infoVendas.getProduto_mais_vendido(); //String
                Log.i("codCliente",codCliente.toString());
                Log.i("codProduto",codProduto.toString());

                lblinfoVendasQuantidadeVendida.setText(infoVendas.getQuantidade_vendida().toString());
                lblInfoVendasMixProdutos.setText(infoVendas.getMix_produtos().toString());
                lblInfoVendasProdutoVendido.setText(infoVendas.getProduto_vendido().toString());
                lblInfoVendasTotalVendas.setText(infoVendas.getTotal_vendas().toString());
                lblinfoVendasTotalComissao.setText(infoVendas.getTotal_comissao().toString());
                lblInfoVendasTotalReceber.setText(infoVendas.getTotal_receber().toString());
                lblInfoVendasClientesAtendidos.setText(infoVendas.getClientes_atendido().toString());

            }

        } catch (Exception e) {
            Uteis.mensagemExibir("Erro", e.getMessage().toString(), this);
        } finally {
            // Feche o banco mesmo em caso de erro
            if (dbHelperInfo != null) {
                dbHelperInfo.close();
            }
        }

    }
}
