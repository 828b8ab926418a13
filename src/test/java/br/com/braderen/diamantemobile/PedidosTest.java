/*
 * Runs the order screen end to end on data loaded by receberDados("1"). It creates an order with
 * two items, saves it and finds it again, deletes items and then the whole order, generates a PDF,
 * and picks a payment condition from its list. As used here, pedido() starts an order for a client
 * and condition, itens() opens the item screen and item() enters a product and quantity.
 * devolver() hands a finished screen's result back to the screen that started it.
 */
package br.com.braderen.diamantemobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.ListView;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The order screen and the screens it opens. */
public class PedidosTest extends TelaTeste {

    /** A long press on the item, then "Sim". */
    private void excluirItem(PedidosActivity pedidos, String descricao) {
        // The ListView has no rows until populateItems(). The row holding the description is then
        // found, and the long-click listener is called directly with that row, which asks for
        // confirmation.
        ListView lv = pedidos.findViewById(R.id.activity_pedidos_list_Itens);
        shadowOf(lv).populateItems();
        int linha = shadowOf(lv).findIndexOfItemContainingText(descricao);
        lv.getOnItemLongClickListener().onItemLongClick(lv, lv.getChildAt(linha), linha, 0);
        confirmar();
    }

    @Test
    public void pedidoSalvoPesquisadoEExcluido() throws Exception {
        receberDados("1");
        MenuActivity menu = abrir(MenuActivity.class, new Intent().putExtra("id", "1").putExtra("nome", "MARIA"));
        clicar(menu, R.id.btnPedidos);
        seguir(menu, PedidosActivity.class);
        PedidosActivity pedidos = pedido("MERCADO CENTRAL", "A VISTA");
        // Client 101 already uses 200.00 of its limit, and A VISTA sets price type 1.
        assertEquals("200.00", texto(pedidos, R.id.activity_pedidos_lblLimiteUsado));
        assertEquals("1", texto(pedidos, R.id.activity_pedidos_lblTipoPreco));

        Pedidos_ItensActivity itens = itens(pedidos);
        // P001 at its price-type-1 list price of 20.00, two units, makes 40.00.
        item(itens, "P001", "2");
        clicar(itens, R.id.activity_pedidos_itens_btnSalvar);
        clicar(itens, R.id.activity_pedidos_itens_btnVoltar);
        devolver(pedidos, itens);
        // the next item saved brings the header up to the order screen
        digitar(pedidos, R.id.activity_pedidos_txtObs, "ENTREGAR CEDO");
        itens = itens(pedidos);
        item(itens, "B001", "3");
        // 10% off B001's 10.00 gives 9.00, so three units are 27.00 and the order is 40.00 + 27.00
        // = 67.00.
        digitar(itens, R.id.activity_pedidos_itens_txtDesconto, "10");
        assertEquals("9.00", texto(itens, R.id.activity_pedidos_itens_txtPrecoUnitario));
        clicar(itens, R.id.activity_pedidos_itens_btnSalvar);
        clicar(itens, R.id.activity_pedidos_itens_btnVoltar);
        devolver(pedidos, itens);
        assertEquals("2", texto(pedidos, R.id.activity_pedidos_lblQteItens));
        assertEquals("67.00", texto(pedidos, R.id.activity_pedidos_lblTotalPedido));
        assertEquals(1, contar("select count(*) from pedidos_cab where obs = 'ENTREGAR CEDO'"));

        clicar(pedidos, R.id.activity_pedidos_btnBuscaCondPagto);
        // The payment condition is locked once the order has items.
        assertEquals("Não é possivel selecionar Cond.Pagto com Itens no Pedido!", mensagem());

        clicar(pedidos, R.id.activity_pedidos_btnSalvar);
        assertEquals("Registro salvo com Sucesso !", ShadowToast.getTextOfLatestToast());
        // After saving, the screen is cleared for a new order and shows no number.
        assertEquals("", texto(pedidos, R.id.activity_pedidos_lblNumeroPedido));
        // subtotal at list prices, total as sold
        assertEquals(1, contar("select count(*) from pedidos_cab where subtotal = 70 and total = 67 and obs = 'ENTREGAR CEDO'"));

        // Searching lists the saved orders. Tapping one sends it back, and order 1 reloads with
        // its condition and total.
        shadowOf(pedidos).clickMenuItem(R.id.itemPesquisar);
        ListaPedidosActivity lista = seguir(pedidos, ListaPedidosActivity.class);
        tocar(lista, R.id.listViewPedidos, "MERCADO CENTRAL");
        devolver(pedidos, lista);
        assertEquals("1", texto(pedidos, R.id.activity_pedidos_lblNumeroPedido));
        assertEquals("A VISTA", texto(pedidos, R.id.activity_pedidos_lblCondPagto));
        assertEquals("67.00", texto(pedidos, R.id.activity_pedidos_lblTotalPedido));

        // a long press deletes an item
        excluirItem(pedidos, "ARROZ 5KG");
        // Removing P001 leaves only B001, so the header row is recalculated at once to subtotal
        // 30.00 and total 27.00.
        assertEquals("1", texto(pedidos, R.id.activity_pedidos_lblQteItens));
        assertEquals("27.00", texto(pedidos, R.id.activity_pedidos_lblTotalPedido));
        assertEquals(1, contar("select count(*) from pedidos_cab where subtotal = 30 and total = 27"));
        excluirItem(pedidos, "SUCO UVA 1L");
        assertEquals("0", texto(pedidos, R.id.activity_pedidos_lblQteItens));
        assertEquals("0.00", texto(pedidos, R.id.activity_pedidos_lblTotalPedido));
        assertEquals(1, contar("select count(*) from pedidos_cab where subtotal = 0 and total = 0"));

        // itemExcluir deletes the order with its items after confirmation and clears the screen.
        shadowOf(pedidos).clickMenuItem(R.id.itemExcluir);
        confirmar();
        assertEquals(0, contar("pedidos_cab"));
        assertEquals(0, contar("pedidos_itens"));
        assertEquals("", texto(pedidos, R.id.activity_pedidos_lblNumeroPedido));
    }

    @Test
    public void gerarPdfDoPedido() throws Exception {
        receberDados("1");
        PedidosActivity pedidos = pedido("MERCADO CENTRAL", "A VISTA");
        Pedidos_ItensActivity itens = itens(pedidos);
        item(itens, "P001", "1");
        clicar(itens, R.id.activity_pedidos_itens_btnSalvar);
        clicar(itens, R.id.activity_pedidos_itens_btnVoltar);
        devolver(pedidos, itens);

        // This menu item writes the order as a PDF and starts a viewer for it.
        shadowOf(pedidos).clickMenuItem(R.id.itemGerarTXT);
        assertEquals("Arquivo gerado com Sucesso !", mensagem());
        Intent visor = shadowOf(pedidos).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, visor.getAction());
        assertEquals("application/pdf", visor.getType());
        Uri uri = visor.getData();
        assertEquals("content", uri.getScheme());
        assertEquals("br.com.braderen.diamantemobile.fileprovider", uri.getAuthority());
        // The read-grant flag lets the viewer open the content URI without file access of its own.
        assertTrue((visor.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        File pdf = new File(app.getExternalFilesDir(null), "PDFGerados/meu_documento.pdf");
        // The bytes are read as ISO-8859-1 so each byte maps to one character and the "%PDF"
        // header can be compared as text.
        assertTrue(new String(Files.readAllBytes(pdf.toPath()), "ISO-8859-1").startsWith("%PDF"));
    }

    @Test
    public void condicaoFiltradaETocadaVolta() throws Exception {
        receberDados("1");
        ListaCondPagtoActivity tela = abrir(ListaCondPagtoActivity.class,
                new Intent().putExtra("titulo", "Condições de Pagamento"));
        ListView lv = tela.findViewById(R.id.listViewCondPagto);
        // Three conditions are loaded; "BOL" leaves one.
        assertEquals(3, lv.getAdapter().getCount());
        filtrar(tela, R.id.myFilterCondPagto, "BOL", lv, 1);
        assertEquals(1, lv.getAdapter().getCount());

        tocar(tela, R.id.listViewCondPagto, "BOLETO");
        // The tap returns code 2, the condition name and price type 2 in the result intent.
        Intent volta = shadowOf(tela).getResultIntent();
        assertEquals("2", volta.getStringExtra("codCondPagto"));
        assertEquals("BOLETO 30 DIAS", volta.getStringExtra("condPagto"));
        assertEquals("2", volta.getStringExtra("tipoPreco"));
    }
}
