/*
 * Drives the client screens through Robolectric on data loaded by receberDados("1"). It covers the
 * list reached from the main menu, filtering and tapping a row, creating a client with its field
 * checks, editing client 101 and opening its receivables. It also covers the disabled save button
 * when the parameters forbid new clients. Results are checked on the screens and by counting rows
 * in the clientes table.
 */
package br.com.braderen.diamantemobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.Spinner;


import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The client list, the client record and its receivables. */
public class ClientesTest extends TelaTeste {

    /**
     * Opens the menu as seller 1, taps Clientes and returns the list screen the tap started, so
     * the list gets the same extras the menu passes.
     */
    private ListaClientesActivity lista() {
        MenuActivity menu = abrir(MenuActivity.class, new Intent().putExtra("id", "1").putExtra("nome", "MARIA"));
        clicar(menu, R.id.btnClientes);
        return seguir(menu, ListaClientesActivity.class);
    }

    /**
     * Selects the spinner entry whose text equals valor. The loop does not stop at a match, so
     * with repeated texts the last one wins, and with no match the selection stays as it was.
     * esperar() then lets the work set off by the selection finish before the screen is read,
     * which the city count check after choosing MG relies on.
     */
    private void escolher(ClientesActivity tela, int spinner, String valor) {
        Spinner s = tela.findViewById(spinner);
        for (int i = 0; i < s.getCount(); i++)
            if (s.getItemAtPosition(i).toString().equals(valor))
                s.setSelection(i);
        esperar();
    }

    @Test
    public void listaFiltraETocarAbreOCadastro() throws Exception {
        receberDados("1");
        ListaClientesActivity lista = lista();
        ListView lv = lista.findViewById(R.id.listViewClientes);
        // The loaded data holds two clients. Filtering on "PADA" keeps one, and tapping it opens
        // record 102 with UF SP selected.
        assertEquals(2, lv.getAdapter().getCount());

        filtrar(lista, R.id.myFilterCliente, "PADA", lv, 1);
        assertEquals(1, lv.getAdapter().getCount());

        tocar(lista, R.id.listViewClientes, "PADARIA BOM PAO");
        ClientesActivity cadastro = seguir(lista, ClientesActivity.class);
        assertEquals("102", texto(cadastro, R.id.activity_clientes_txtCodCliente));
        assertEquals("PADARIA BOM PAO", texto(cadastro, R.id.activity_clientes_txtNome));
        assertEquals("SP", ((Spinner) cadastro.findViewById(R.id.activity_clientes_txtUF)).getSelectedItem());
    }

    @Test
    public void novoClienteComCodigoSeguinteECidade() throws Exception {
        receberDados("1");
        ListaClientesActivity lista = lista();
        // itemNovo opens a blank record.
        shadowOf(lista).clickMenuItem(R.id.itemNovo);
        ClientesActivity tela = seguir(lista, ClientesActivity.class);

        // Saving with nothing filled stops at the first check, the name.
        clicar(tela, R.id.activity_clientes_btnSalvar);
        assertEquals("Informe o Nome", mensagem());

        escolher(tela, R.id.activity_clientes_txtUF, "MG");
        Spinner cidades = tela.findViewById(R.id.activity_clientes_txtCidade);
        // Choosing MG refills the city spinner with that state's two cities.
        assertEquals(2, cidades.getCount());
        assertEquals("BELO HORIZONTE", cidades.getItemAtPosition(0));
        escolher(tela, R.id.activity_clientes_txtUF, "SP");
        escolher(tela, R.id.activity_clientes_txtCidade, "CAMPINAS");
        digitar(tela, R.id.activity_clientes_txtNome, "Bar do Ze");
        digitar(tela, R.id.activity_clientes_txtEndereco, "Rua A");
        digitar(tela, R.id.activity_clientes_txtnumero, "10");
        digitar(tela, R.id.activity_clientes_txtBairro, "Centro");
        digitar(tela, R.id.activity_clientes_txtTelefone, "1999990000");
        digitar(tela, R.id.activity_clientes_txtCPFCNPJ, "12345678901");
        digitar(tela, R.id.activity_clientes_txtRG_INSCRICAO, "123");
        digitar(tela, R.id.activity_clientes_txtLimite, "300,00");
        digitar(tela, R.id.activity_clientes_txtCep, "13000-000");
        clicar(tela, R.id.activity_clientes_btnSalvar);
        // "300,00" does not parse because of the comma, and the screen shows the parser's own
        // NumberFormatException text.
        assertEquals("For input string: \"300,00\"", mensagem());
        // the failed save leaves the record new
        digitar(tela, R.id.activity_clientes_txtLimite, "300");
        clicar(tela, R.id.activity_clientes_btnSalvar);

        // The new client takes code 103, one past the highest loaded code, 102. Its name is stored
        // upper-cased and it is marked cliente_novo = 1.
        assertEquals("Registro Salvo !", ShadowToast.getTextOfLatestToast());
        assertEquals(1, contar("select count(*) from clientes where _id = 103 and nome = 'BAR DO ZE'"
                + " and cliente_novo = 1 and uf = 'SP' and cidade = 'CAMPINAS' and codcidade = '3509502'"));
    }

    @Test
    public void edicaoAtualizaOMesmoClienteEMostraOsTitulos() throws Exception {
        receberDados("1");
        ClientesActivity tela = abrir(ClientesActivity.class, new Intent().putExtra("codCliente", "101"));
        // The receivables screen shows the client name, a 200.00 total and two rows in a fixed
        // order.
        shadowOf(tela).clickMenuItem(R.id.itemContasReceber);
        ReceberActivity receber = seguir(tela, ReceberActivity.class);
        assertEquals("MERCADO CENTRAL", texto(receber, R.id.activity_receber_lblNomeCliente));
        assertEquals("200.00", texto(receber, R.id.activity_receber_lblTotal));
        ListView lv = receber.findViewById(R.id.activity_receber_listView1);
        shadowOf(lv).populateItems();
        assertEquals(2, lv.getChildCount());
        assertEquals(0, shadowOf(lv).findIndexOfItemContainingText("02-12-2026"));
        assertEquals(1, shadowOf(lv).findIndexOfItemContainingText("10-11-2026"));

        digitar(tela, R.id.activity_clientes_txtTelefone, "1100001111");
        clicar(tela, R.id.activity_clientes_btnSalvar);
        // There are still two clients after saving: the edit updated row 101 and kept its city
        // code.
        assertEquals(2, contar("clientes"));
        assertEquals(1, contar("select count(*) from clientes where _id = 101 and telefone = '1100001111'"
                + " and codcidade = '3550308'"));
    }

    @Test
    public void semPermissaoNaoSalva() throws Exception {
        // The parameters are set with cadastrarClientes = 0 before the screen opens.
        parametros(CNPJ, "http://127.0.0.1:9");
        alterarParametros(p -> p.setCadastrarClientes(0));

        // Opened with no intent; the save button is already disabled.
        ClientesActivity tela = abrir(ClientesActivity.class, null);
        assertFalse(tela.findViewById(R.id.activity_clientes_btnSalvar).isEnabled());
    }
}
