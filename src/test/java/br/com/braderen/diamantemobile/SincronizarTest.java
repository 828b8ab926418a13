package br.com.braderen.diamantemobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import br.com.braderen.diamantemobile.dao.GruposDao;
import br.com.braderen.diamantemobile.dao.Pedidos_CabDao;
import br.com.braderen.diamantemobile.dao.Pedidos_ItensDao;
import br.com.braderen.diamantemobile.pojos.Grupos;
import br.com.braderen.diamantemobile.pojos.Pedidos_Cab;
import br.com.braderen.diamantemobile.pojos.Pedidos_Itens;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/** Receiving data, sending orders and the connection tests, against the server stand-in. */
public class SincronizarTest extends TelaTeste {

    /**
     * Opens the sync screen directly, without going through the menu, with the seller code and
     * name under the extras codVendedor and nomeVendedor; the code goes in as a string, such as
     * "1".
     */
    private SincronizarActivity sincronizar(String codVendedor, String nome) {
        Intent intent = new Intent().putExtra("codVendedor", codVendedor).putExtra("nomeVendedor", nome);
        return abrir(SincronizarActivity.class, intent);
    }

    @Test
    public void receberTrazAsTabelasEOsVendedoresPodemEntrar() throws Exception {
        parametros(CNPJ, iniciarServidor());
        entrar("MARIA", "m123");
        // Before any receive, this login is expected to be refused with the invalid-user dialog.
        assertEquals("Usuário e/ou senha inválido !", mensagem());

        // the master password opens the menu; as ADMIN the seller is typed
        MenuActivity menu = seguir(entrar("ADMIN", "20001231"), MenuActivity.class);
        // seguir throws unless this click started SincronizarActivity, so the step also checks
        // where the menu button leads.
        clicar(menu, R.id.btnSincronizar);
        SincronizarActivity tela = seguir(menu, SincronizarActivity.class);
        assertEquals(View.VISIBLE, tela.findViewById(R.id.activity_sincronizar_txtCodVendedor).getVisibility());
        digitar(tela, R.id.activity_sincronizar_txtCodVendedor, "1");
        clicar(tela, R.id.activity_sincronizar_btnReceber);

        // These counts are what the local server returns for CNPJ and seller 1; if its data
        // changes, these numbers change with it.
        assertEquals("Atualização Realizada com Sucesso !", mensagem());
        assertEquals(2, contar("grupos"));
        assertEquals(4, contar("produtos"));
        assertEquals(3, contar("condpagto"));
        assertEquals(2, contar("vendedores"));
        // Checks that the two clients are exactly ids 101 and 102, not just any two rows; the
        // pedido helper below relies on client 101.
        assertEquals(2, contar("select count(*) from clientes where _id in (101, 102)"));
        assertEquals(2, contar("clientes"));
        assertEquals(3, contar("receber"));
        assertEquals(1, contar("recados"));
        // Filtered by codvendedor = 1, so these rows are tied to the code typed above.
        assertEquals(1, contar("select count(*) from info_vendas where codvendedor = 1"));
        assertEquals(2, contar("select count(*) from conta_corrente where codvendedor = 1"));
        assertEquals(4, contar("cidades"));

        // After the receive, the same seller, typed here in lower case, reaches the menu.
        seguir(entrar("maria", "m123"), MenuActivity.class);
    }

    @Test
    public void todosClientesELimparPedidos() throws Exception {
        parametros(CNPJ, iniciarServidor());
        // alterarParametros loads row 1, so it must come after parametros.
        alterarParametros(p -> { p.setTodosClientes(1); p.setLimparPedidos(1); });
        // Order 1 is seeded as already sent (status_envio 1) and order 2 as not sent (0); each has
        // one item.
        pedido(1, 1);
        pedido(2, 0);

        SincronizarActivity tela = sincronizar("2", "PEDRO");
        assertEquals(View.GONE, tela.findViewById(R.id.activity_sincronizar_txtCodVendedor).getVisibility());
        clicar(tela, R.id.activity_sincronizar_btnReceber);

        assertEquals(3, contar("clientes"));
        // only the order already sent is dropped
        assertEquals(1, contar("select count(*) from pedidos_cab where status_envio = 0"));
        // One header and one item remain, so the sent order's item went with its header.
        assertEquals(1, contar("pedidos_cab"));
        assertEquals(1, contar("pedidos_itens"));
    }

    @Test
    public void cnpjDesconhecidoDeixaAsTabelas() throws Exception {
        // This CNPJ is expected to be refused by the server, so the receive must leave the device
        // tables as they were.
        parametros("99999999000199", iniciarServidor());
        // Seeds one group so that its survival can be checked afterwards.
        Grupos grupo = new Grupos();
        grupo.setCodGrupo(5L);
        grupo.setNomeGrupo("ANTIGO");
        GruposDao dao = new GruposDao(app);
        dao.inserir(grupo);
        dao.close();

        clicar(sincronizar("1", "MARIA"), R.id.activity_sincronizar_btnReceber);

        // The toast starts with the table name cidades and ends with a space; assertEquals needs
        // both exactly.
        assertEquals("cidades Conexão Ok, porém, não há retorno de dados ! ", ShadowToast.getTextOfLatestToast());
        assertEquals(1, contar("grupos"));
        assertEquals(0, contar("clientes"));
    }

    @Test
    public void testarConexao() throws Exception {
        String url = iniciarServidor();
        parametros(CNPJ, url);
        // The sync screen tests the saved parameter row.
        clicar(sincronizar("1", "MARIA"), R.id.activity_sincronizar_btnTestarConexao);
        assertEquals("Conexão Ok!", ShadowToast.getTextOfLatestToast());

        // the parameters screen tests what is typed on it
        ParametrosActivity tela = abrir(ParametrosActivity.class, null);
        digitar(tela, R.id.activity_parametros_txtCnpjEmpresa, CNPJ);
        digitar(tela, R.id.activity_parametros_txtIdTerminal, "T1");
        digitar(tela, R.id.activity_parametros_txtIpServer, url);
        clicar(tela, R.id.activity_parametros_chkServidorLocal);
        clicar(tela, R.id.activity_parametros_btnTestarConexao);
        // This screen's text has a space before "!", unlike "Conexão Ok!" on the sync screen; each
        // assertion must match its own screen.
        assertEquals("Conexão Ok !", ShadowToast.getTextOfLatestToast());

        // The server is reached but rejects CNPJ "1", which gives a third toast text.
        digitar(tela, R.id.activity_parametros_txtCnpjEmpresa, "1");
        clicar(tela, R.id.activity_parametros_btnTestarConexao);
        assertEquals("Conexão Ok --> CNPJ não habilitado !", ShadowToast.getTextOfLatestToast());

        // portaLivre closes its socket before returning, so nothing listens on that port; this
        // failure comes as a dialog, not a toast.
        digitar(tela, R.id.activity_parametros_txtIpServer, "http://127.0.0.1:" + portaLivre());
        clicar(tela, R.id.activity_parametros_btnTestarConexao);
        assertEquals("Não foi possivel conectar com o Servidor !", mensagem());
    }

    /**
     * Inserts one order for client 101 with a total of 40.0 (2 × 20.0 of P001) and the given send
     * status, plus one item whose idPedido is the id argument. The header's id is never set here,
     * so items only match their headers if the headers get ids 1, 2, … in insertion order.
     */
    private void pedido(long id, int enviado) {
        Pedidos_Cab cab = new Pedidos_Cab();
        cab.setCodCliente(101L);
        cab.setNomeCliente("MERCADO CENTRAL");
        cab.setEmissaoPedido("01-12-2026");
        cab.setSubTotalPedido(40.0);
        cab.setDescontoPedido(0.0);
        cab.setAdicionalPedido(0.0);
        cab.setTotalPedido(40.0);
        // "OBS " + id lets enviarPedidosMarcados find each order in the JSON the server saves.
        cab.setObservacaoPedido("OBS " + id);
        cab.setStatusPedido(0);
        cab.setStatus_envioPedido(enviado);
        cab.setCodVendedor(1);
        cab.setCodPagamento(1L);
        cab.setCliente_novo(0);
        cab.setTipoPreco("1");
        cab.setTipo(0);
        Pedidos_CabDao dao = new Pedidos_CabDao(app);
        dao.inserir(cab);
        dao.close();

        Pedidos_Itens item = new Pedidos_Itens();
        item.setIdPedido(id);
        item.setCodProduto("P001");
        item.setQuantidade(2.0);
        item.setPrecoVenda(20.0);
        item.setPrecoVendido(20.0);
        item.setDesconto(0.0);
        item.setAdicional(0.0);
        Pedidos_ItensDao itens = new Pedidos_ItensDao(app);
        itens.inserir(item);
        itens.close();
    }

    @Test
    public void enviarPedidosMarcados() throws Exception {
        parametros(CNPJ, iniciarServidor());
        pedido(1, 0);
        pedido(2, 0);

        SincronizarActivity sincronizar = sincronizar("1", "MARIA");
        clicar(sincronizar, R.id.activity_sincronizar_btnEnviar);
        EnviarPedidosActivity tela = seguir(sincronizar, EnviarPedidosActivity.class);
        View enviar = tela.findViewById(R.id.activity_enviar_btnEnviar);
        // Enviar stays disabled until Conectar succeeds.
        assertFalse(enviar.isEnabled());
        clicar(tela, R.id.activity_enviar_btnConectar);
        assertEquals("Conexão Ok !", ShadowToast.getTextOfLatestToast());
        assertTrue(enviar.isEnabled());

        ListView lista = tela.findViewById(R.id.activity_enviar_listView1);
        // populateItems makes the ListView build its rows, so getChildAt returns views.
        shadowOf(lista).populateItems();
        assertEquals(2, lista.getChildCount());
        for (int i = 0; i < 2; i++)
            lista.getChildAt(i).findViewById(R.id.enviar_pedidos_checkBox1).performClick();

        // the headers answer ERRO after the items were taken: the orders stay to be sent
        ShadowPausedAsyncTask.overrideExecutor(tarefa -> { });
        clicar(tela, R.id.activity_enviar_btnEnviar);
        tela.RespostaJSon("[]", "pedidos_itens");
        tela.RespostaJSon("ERRO", "pedidos_cab");
        assertEquals("Erro ao Enviar Pedidos(Cab.)!", mensagem());
        // After the header error, no order is marked as sent.
        assertEquals(0, contar("select count(*) from pedidos_cab where status_envio = 1"));

        // sent again, both tables take them
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        clicar(tela, R.id.activity_enviar_btnEnviar);

        // The server saves each posted table as <table>.json in pedidosRecebidos.
        String cab = new String(Files.readAllBytes(new File(pedidosRecebidos, "pedidos_cab.json").toPath()));
        String itens = new String(Files.readAllBytes(new File(pedidosRecebidos, "pedidos_itens.json").toPath()));
        // The first argument prints the file content if the check fails.
        assertTrue(cab, cab.contains("\"obs\": \"OBS 1\"") && cab.contains("\"obs\": \"OBS 2\""));
        assertTrue(itens, itens.contains("\"idpedido\": 1,") && itens.contains("\"idpedido\": 2,"));
        assertEquals(2, contar("select count(*) from pedidos_cab where status_envio = 1"));
        // After a successful send the list's adapter is removed.
        assertEquals(null, lista.getAdapter());
    }
}
