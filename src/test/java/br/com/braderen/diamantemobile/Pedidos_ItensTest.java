/*
 * Checks the item screen's pricing and each rule that refuses an item: minimum price, maximum
 * discount, stock, client credit limit and current-account balance. It also covers picking a
 * product from the list or from the barcode scanner. Each test starts an order for a client and
 * condition and enters items. It then checks the message shown and the rows in pedidos_itens and
 * conta_corrente.
 */
package br.com.braderen.diamantemobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;


import org.junit.Test;

/** The item screen's prices and the rules that refuse an item. */
public class Pedidos_ItensTest extends TelaTeste {

    /**
     * Taps Salvar on the item screen.
     */
    private void salvar(Pedidos_ItensActivity itens) {
        clicar(itens, R.id.activity_pedidos_itens_btnSalvar);
    }

    /** Back on the order, a tap on the item opens it for a change. */
    private Pedidos_ItensActivity alterar(PedidosActivity pedidos, Pedidos_ItensActivity itens, String descricao) {
        // After Voltar, devolver passes the item screen's result back to the order, whose list
        // then holds the item to tap.
        clicar(itens, R.id.activity_pedidos_itens_btnVoltar);
        devolver(pedidos, itens);
        tocar(pedidos, R.id.activity_pedidos_list_Itens, descricao);
        return seguir(pedidos, Pedidos_ItensActivity.class);
    }

    @Test
    public void precoDaTabelaSeteMinimoEDescontoMaximo() throws Exception {
        receberDados("1");
        // Under PRAZO 60 DIAS, P001 costs 32.00 against 20.00 under A VISTA, so the condition
        // chooses the price column.
        Pedidos_ItensActivity itens = itens(pedido("MERCADO CENTRAL", "PRAZO 60 DIAS"));
        item(itens, "P001", "1");
        assertEquals("ARROZ 5KG", texto(itens, R.id.activity_pedidos_itens_lblDescricao));
        assertEquals("32.00", texto(itens, R.id.activity_pedidos_itens_lblPrecoVenda));

        digitar(itens, R.id.activity_pedidos_itens_txtPrecoUnitario, "17");
        salvar(itens);
        // 17 is below the 18.0 minimum, so the item is refused and the price is reset to the list
        // price.
        assertEquals("Preço de Venda não pode ser menor que preço mínimo (18.0)", mensagem());
        assertEquals("32.00", texto(itens, R.id.activity_pedidos_itens_txtPrecoUnitario));

        digitar(itens, R.id.activity_pedidos_itens_txtPrecoUnitario, "28");
        // 28 against 32.00 is (32 - 28) / 32 = 12.50% off, shown at once and above the 10.00
        // maximum.
        assertEquals("12.50", texto(itens, R.id.activity_pedidos_itens_lblDescontoItem));
        salvar(itens);
        assertEquals("Desconto não Permitido (12.50) (Des.Max.(10.00)", mensagem());
        assertEquals(0, contar("pedidos_itens"));

        digitar(itens, R.id.activity_pedidos_itens_txtPrecoUnitario, "30");
        digitar(itens, R.id.activity_pedidos_itens_txtQuantidade, "2");
        assertEquals("60.00", texto(itens, R.id.activity_pedidos_itens_lblTotal));
        salvar(itens);
        // 30 is 6.25% off. Two units total 60.00, and desconto holds the money off: (32 - 30) × 2
        // = 4.
        assertEquals(1, contar("select count(*) from pedidos_itens where precovenda = 32 and precovendido = 30 and desconto = 4"));
    }

    @Test
    public void estoqueVerificadoMenosNoKit() throws Exception {
        receberDados("1");
        // Stock checking is switched on.
        alterarParametros(p -> p.setVerificarEstoque(1));

        Pedidos_ItensActivity itens = itens(pedido("MERCADO CENTRAL", "A VISTA"));
        item(itens, "P002", "6");
        salvar(itens);
        // Six units of P002 exceed its stock.
        assertEquals("Estoque Insuficiente !", mensagem());
        assertEquals(0, contar("pedidos_itens"));

        item(itens, "K001", "20");
        salvar(itens);
        // Twenty units of kit K001 are accepted with the check still on.
        assertEquals(1, contar("select count(*) from pedidos_itens where codproduto = 'K001' and quantidade = 20"));
    }

    @Test
    public void boletoAcimaDoLimite() throws Exception {
        receberDados("1");
        // the client's fixed payment form is BOLETO 30 DIAS, and 420.00 of its 500.00 is in use
        PedidosActivity pedidos = pedido("PADARIA BOM PAO", null);
        // The client's fixed condition is shown and cannot be changed.
        assertEquals("BOLETO 30 DIAS", texto(pedidos, R.id.activity_pedidos_lblCondPagto));
        clicar(pedidos, R.id.activity_pedidos_btnBuscaCondPagto);
        assertEquals("Forma de Pagamento definida no cadastro do cliente!", mensagem());

        Pedidos_ItensActivity itens = itens(pedidos);
        item(itens, "K001", "1");
        salvar(itens);
        // That leaves 500.00 - 420.00 = 80.00 free; one K001 goes over, and the message opens with
        // the limit.
        assertTrue(mensagem(), mensagem().startsWith("Limite Credito:R$500.00"));
        assertEquals(0, contar("pedidos_itens"));

        item(itens, "B001", "8");
        salvar(itens);
        // Eight units of B001 fit within what is free.
        assertEquals(1, contar("pedidos_itens"));

        // a changed item counts once, at its new value
        itens = alterar(pedidos, itens, "SUCO UVA 1L");
        digitar(itens, R.id.activity_pedidos_itens_txtQuantidade, "7");
        salvar(itens);
        assertEquals(1, contar("select count(*) from pedidos_itens where quantidade = 7"));
    }

    @Test
    public void descontoLimitadoAoSaldoDaContaCorrente() throws Exception {
        receberDados("1");
        // Current-account control is switched on.
        alterarParametros(p -> p.setConta_corrente(1));

        // the seller's balance is 70.00; 2.00 off on 40 units is 80.00
        PedidosActivity pedidos = pedido("MERCADO CENTRAL", "A VISTA");
        Pedidos_ItensActivity itens = itens(pedidos);
        item(itens, "P001", "40");
        digitar(itens, R.id.activity_pedidos_itens_txtPrecoUnitario, "18");
        salvar(itens);
        assertEquals("Saldo C/Corrente:70.00\nDesconto Concedido: 80.00", mensagem());
        assertEquals(0, contar("pedidos_itens"));

        item(itens, "P001", "30");
        digitar(itens, R.id.activity_pedidos_itens_txtPrecoUnitario, "18");
        // At 30 units the same 2.00 off is 60.00, within 70.00, so the item saves and the account
        // gets a -60 entry for order 1.
        salvar(itens);
        assertEquals(1, contar("pedidos_itens"));
        assertEquals(1, contar("select count(*) from conta_corrente where idpedido = 1 and valor = -60"));

        // a changed item's discount replaces its old one, and back at list price the debit goes
        itens = alterar(pedidos, itens, "ARROZ 5KG");
        digitar(itens, R.id.activity_pedidos_itens_txtPrecoUnitario, "18.5");
        salvar(itens);
        // 30 × (20.00 - 18.50) = 45.00 replaces the 60.00 entry.
        assertEquals(1, contar("select count(*) from conta_corrente where idpedido = 1 and valor = -45"));
        itens = alterar(pedidos, itens, "ARROZ 5KG");
        digitar(itens, R.id.activity_pedidos_itens_txtPrecoUnitario, "20");
        salvar(itens);
        assertEquals(0, contar("select count(*) from conta_corrente where idpedido = 1"));
    }

    @Test
    public void produtoPelaListaEPeloLeitor() throws Exception {
        receberDados("1");
        Pedidos_ItensActivity itens = itens(pedido("MERCADO CENTRAL", "A VISTA"));

        clicar(itens, R.id.activity_pedidos_itens_btnPesquisar);
        ListaProdutosActivity produtos = seguir(itens, ListaProdutosActivity.class);
        tocar(produtos, R.id.listViewProdutos_, "FEIJAO 1KG");
        devolver(itens, produtos);
        // The list tap returns P002 with its 8.00 price.
        assertEquals("P002", texto(itens, R.id.activity_pedidos_itens_txtCodProduto));
        assertEquals("8.00", texto(itens, R.id.activity_pedidos_itens_lblPrecoVenda));

        clicar(itens, R.id.btnScan);
        Intent leitor = shadowOf(itens).getNextStartedActivity();
        // The scan button starts the scanner intent. receiveResult feeds back SCAN_RESULT B001,
        // and esperar() lets the screen handle it before the description is checked.
        assertEquals("com.google.zxing.client.android.SCAN", leitor.getAction());
        shadowOf(itens).receiveResult(leitor, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "B001"));
        esperar();
        assertEquals("SUCO UVA 1L", texto(itens, R.id.activity_pedidos_itens_lblDescricao));
    }
}
