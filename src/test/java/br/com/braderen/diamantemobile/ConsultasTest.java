/*
 * Checks the read-only screens the main menu opens, on data loaded by receberDados("1"): products,
 * the seller's current account, sales info and the message. It also checks the DAOs' list and
 * update calls. Each screen is reached through the real menu buttons via doMenu, so it receives
 * the menu's extras.
 */
package br.com.braderen.diamantemobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.widget.ListView;

import br.com.braderen.diamantemobile.dao.CidadesDao;
import br.com.braderen.diamantemobile.dao.ContaCorrenteDao;
import br.com.braderen.diamantemobile.dao.InfoVendasDao;
import br.com.braderen.diamantemobile.dao.Pedidos_CabDao;
import br.com.braderen.diamantemobile.dao.Pedidos_ItensDao;
import br.com.braderen.diamantemobile.pojos.ContaCorrente;

import java.util.List;

import org.junit.Test;

/** The screens that show what Receber brought, opened from the menu. */
public class ConsultasTest extends TelaTeste {

    private MenuActivity menu() {
        return abrir(MenuActivity.class, new Intent().putExtra("id", "1").putExtra("nome", "MARIA"));
    }

    /**
     * Opens a new menu as seller 1, taps the button and returns the screen that was started, typed
     * as the given class.
     */
    private <T extends android.app.Activity> T doMenu(int botao, Class<T> tela) {
        MenuActivity menu = menu();
        clicar(menu, botao);
        return seguir(menu, tela);
    }

    /**
     * A Robolectric ListView has no child views until populateItems(), so the rows are built
     * first. The TextView with the given id is then read from the first row.
     */
    private String linha(android.app.Activity tela, int lista, int id) {
        ListView lv = tela.findViewById(lista);
        shadowOf(lv).populateItems();
        return ((android.widget.TextView) lv.getChildAt(0).findViewById(id)).getText().toString();
    }

    @Test
    public void produtosComPrecoMinimoMascarado() throws Exception {
        receberDados("1");
        ListaProdutosActivity tela = doMenu(R.id.btnProdutos, ListaProdutosActivity.class);
        assertEquals(4, ((ListView) tela.findViewById(R.id.listViewProdutos_)).getAdapter().getCount());
        // Minimum prices show as "*****" while the minimum-price flag is 0.
        assertEquals("*****", linha(tela, R.id.listViewProdutos_, R.id.produtos_info_lblPrecoMinimo));
        // outside an order a tap picks nothing
        tocar(tela, R.id.listViewProdutos_, "ARROZ 5KG");
        assertNull(shadowOf(tela).getResultIntent());

        // A new screen is opened after the change, and the first product's minimum price then
        // shows as 18.00.
        alterarParametros(p -> p.setMostrarPrecoMinimmo(1));
        tela = doMenu(R.id.btnProdutos, ListaProdutosActivity.class);
        assertEquals("18.00", linha(tela, R.id.listViewProdutos_, R.id.produtos_info_lblPrecoMinimo));
    }

    @Test
    public void contaCorrenteDoVendedor() throws Exception {
        receberDados("1");
        ContaCorrenteActivity tela = doMenu(R.id.btnContaCorrente, ContaCorrenteActivity.class);
        // The two entries give a balance of 70.00, shown with two decimals; the first row is the
        // commission credit.
        assertEquals("Saldo C/ Corrente R$: 70.00", texto(tela, R.id.activity_conta_corrente_saldo));
        ListView lv = tela.findViewById(R.id.listViewconta_corrente);
        assertEquals(2, lv.getAdapter().getCount());
        assertEquals("CREDITO DE COMISSAO", linha(tela, R.id.listViewconta_corrente, R.id.conta_corrente_info_historico));
    }

    @Test
    public void infoVendasDoVendedor() throws Exception {
        receberDados("1");
        InfoVendasActivity tela = doMenu(R.id.btnInfoVendas, InfoVendasActivity.class);
        // Totals appear as Java's double text, "5400.0" rather than "5400.00". The client and the
        // product show as code-name.
        assertEquals("5400.0", texto(tela, R.id.InfoVendasTotalVendas));
        assertEquals("270.0", texto(tela, R.id.infoVendasTotalComissao));
        assertEquals("101-MERCADO CENTRAL", texto(tela, R.id.InfoVendasClientePrincipal));
        assertEquals("P001-ARROZ 5KG", texto(tela, R.id.InfoVendasNomeProdutoMaisVendido));

        // a summary without a best-selling product still shows the rest
        SQLiteDatabase bd = new BDCore(app).getWritableDatabase();
        bd.execSQL("update info_vendas set produto_mais_vendido = null");
        bd.close();
        tela = doMenu(R.id.btnInfoVendas, InfoVendasActivity.class);
        assertEquals("101-MERCADO CENTRAL", texto(tela, R.id.InfoVendasClientePrincipal));
    }

    @Test
    public void listagensDasTabelas() throws Exception {
        // with no rows, the full fetches give an empty cursor
        assertEquals(0, new Pedidos_CabDao(app).fetchAllPedidos_Cab().getCount());
        assertEquals(0, new Pedidos_ItensDao(app).fetchAllPedidos_Itens().getCount());

        receberDados("1");
        assertEquals("BELO HORIZONTE", new CidadesDao(app).listar().get(0).getNomeCidade());
        // One sales-info row and two account entries are loaded.
        assertEquals(1, new InfoVendasDao(app).listar().size());
        ContaCorrenteDao dao = new ContaCorrenteDao(app);
        List<ContaCorrente> lancamentos = dao.listar();
        assertEquals(2, lancamentos.size());
        // atualizar writes the changed history back to the same row, so exactly one row then holds
        // "AJUSTE".
        lancamentos.get(0).setHistorico("AJUSTE");
        dao.atualizar(lancamentos.get(0));
        assertEquals(1, contar("select count(*) from conta_corrente where historico = 'AJUSTE'"));
    }

    @Test
    public void recado() throws Exception {
        receberDados("1");
        RecadoActivity tela = doMenu(R.id.btnRecados, RecadoActivity.class);
        // The message text comes from the loaded data with its accents kept.
        assertEquals("Reunião de vendas na segunda-feira às 8h.", texto(tela, R.id.activity_recado_lblRecado));
    }
}
