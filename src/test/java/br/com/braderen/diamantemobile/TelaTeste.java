/*
 * Base for the Robolectric screen tests: it opens activities, types into and clicks views, follows
 * started intents and hands results back. It also reads the latest dialog and counts database
 * rows. Clicks, taps and result handoffs end with esperar, which idles the main looper so that
 * posted work and AsyncTask results run before the next assertion. iniciarServidor starts a Python
 * server process whose received files land in pedidosRecebidos, and pararServidor kills it after
 * each test. Fixture helpers write parameter row 1, receive data as a seller and build an order
 * screen with a client and payment condition picked.
 */
package br.com.braderen.diamantemobile;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.ListView;
import android.widget.TextView;

import br.com.braderen.diamantemobile.dao.ParametrosDao;
import br.com.braderen.diamantemobile.pojos.Parametros;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.function.Consumer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Drives the app's screens the way its user does: type, click, read the screen and dialogs. */
@RunWith(RobolectricTestRunner.class)
public abstract class TelaTeste {

    /**
     * The CNPJ that the tests expect the server to accept; SincronizarTest uses other values to
     * reach the refusal paths.
     */
    static final String CNPJ = "11222333000144";

    protected Application app;
    /**
     * Set only by iniciarServidor, so it is null in tests that never start the server.
     */
    protected File pedidosRecebidos;
    /**
     * Null unless iniciarServidor ran; pararServidor checks this before destroying the process.
     */
    private Process servidor;

    @Before
    public void preparar() {
        app = RuntimeEnvironment.getApplication();
        // Grants these three permissions to the app before any screen opens.
        shadowOf(app).grantPermissions("android.permission.CAMERA",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.INTERNET");
        // Tarefa runs where it is started; its answer arrives when the main looper idles
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @After
    public void pararServidor() {
        // Kills the Python process so that it does not outlive the test that started it.
        if (servidor != null)
            servidor.destroy();
    }

    protected static int portaLivre() throws Exception {
        // Binding port 0 lets the system pick a free port; try-with-resources closes the socket,
        // so the port is free for the caller to use.
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    /** Starts stubs/servidor_vendas.py on a free loopback port and returns its address. */
    protected String iniciarServidor() throws Exception {
        // The script path is relative, so it resolves against the JVM's working directory, and
        // python3 must be runnable from there.
        int porta = portaLivre();
        pedidosRecebidos = Files.createTempDirectory("pedidos").toFile();
        servidor = new ProcessBuilder("python3", "stubs/servidor_vendas.py", "" + porta,
                pedidosRecebidos.getPath()).redirectErrorStream(true).start();
        // the server prints its address once it listens
        new BufferedReader(new InputStreamReader(servidor.getInputStream())).readLine();
        // The address is built from the port; the server's printed line is read only so that this
        // call returns once the server listens.
        return "http://127.0.0.1:" + porta;
    }

    /** Parameter row 1 at the stand-in, then "Receber" on the sync screen as that seller. */
    protected void receberDados(String vendedor) throws Exception {
        parametros(CNPJ, iniciarServidor());
        // Seller code comes from the argument, and the name passed is always "ADMIN".
        Intent intent = new Intent().putExtra("codVendedor", vendedor).putExtra("nomeVendedor", "ADMIN");
        clicar(abrir(SincronizarActivity.class, intent), R.id.activity_sincronizar_btnReceber);
    }

    /** The order screen as the menu opens it, with a client and a payment condition picked. */
    protected PedidosActivity pedido(String cliente, String condicao) {
        PedidosActivity pedidos = abrir(PedidosActivity.class, new Intent().putExtra("codVendedor", "1"));
        clicar(pedidos, R.id.activity_pedidos_btnBuscaCliente);
        ListaClientesActivity clientes = seguir(pedidos, ListaClientesActivity.class);
        // The client is picked from the first row whose text contains the argument.
        tocar(clientes, R.id.listViewClientes, cliente);
        // Without this handoff PedidosActivity never receives the picked client.
        devolver(pedidos, clientes);
        // A null condicao leaves the payment condition unpicked.
        if (condicao != null) {
            clicar(pedidos, R.id.activity_pedidos_btnBuscaCondPagto);
            ListaCondPagtoActivity condicoes = seguir(pedidos, ListaCondPagtoActivity.class);
            tocar(condicoes, R.id.listViewCondPagto, condicao);
            devolver(pedidos, condicoes);
        }
        return pedidos;
    }

    protected Pedidos_ItensActivity itens(PedidosActivity pedidos) {
        clicar(pedidos, R.id.activity_pedidos_btnItens);
        return seguir(pedidos, Pedidos_ItensActivity.class);
    }

    /**
     * Only fills the two fields; the caller clicks whatever adds the item.
     */
    protected void item(Pedidos_ItensActivity itens, String produto, String quantidade) {
        digitar(itens, R.id.activity_pedidos_itens_txtCodProduto, produto);
        digitar(itens, R.id.activity_pedidos_itens_txtQuantidade, quantidade);
    }

    /** Counts rows of a table of the app's database. */
    protected int contar(String sql) {
        SQLiteDatabase bd = new BDCore(app).getReadableDatabase();
        // A string starting with lower-case "select" runs as it is; anything else is taken as a
        // table name, so "grupos" becomes select count(*) from grupos. The check is
        // case-sensitive, so "SELECT …" would be wrapped.
        Cursor c = bd.rawQuery(sql.startsWith("select") ? sql : "select count(*) from " + sql, null);
        c.moveToFirst();
        int n = c.getInt(0);
        c.close();
        // Each call opens its own BDCore database and closes it.
        bd.close();
        return n;
    }

    /** Parameter row 1, pointed at ipServer through "Servidor local". */
    protected void parametros(String cnpj, String ipServer) {
        // Inserted rather than updated; alterarParametros later loads it by id 1.
        Parametros p = new Parametros();
        p.setNomeEmpresa("EMPRESA TESTE");
        p.setCnpjEmpresa(cnpj);
        p.setDescontMaximo(10.0);
        p.setAlterarPrecoVenda(1);
        p.setIdTerminal("T1");
        p.setIpServer(ipServer);
        p.setServidorLocal(1);
        p.setMostrarPrecoMinimmo(0);
        p.setCadastrarClientes(1);
        p.setTodosClientes(0);
        p.setLimparPedidos(0);
        p.setVerificarEstoque(0);
        p.setTipoPreco(0);
        p.setConta_corrente(0);
        ParametrosDao dao = new ParametrosDao(app);
        dao.inserir(p);
        dao.close();
    }

    protected void alterarParametros(Consumer<Parametros> alteracao) {
        ParametrosDao dao = new ParametrosDao(app);
        // This is a read-modify-write of row 1, which must already exist from parametros.
        Parametros p = dao.buscarPorId(1L);
        alteracao.accept(p);
        dao.atualizar(p);
        dao.close();
    }

    /**
     * Returns the login screen so that the caller can follow it with seguir.
     */
    protected MainActivity entrar(String usuario, String senha) {
        MainActivity login = abrir(MainActivity.class, null);
        digitar(login, R.id.txtUsuario, usuario);
        digitar(login, R.id.txtSenha, senha);
        clicar(login, R.id.btnLogar);
        return login;
    }

    /** Types a filter and waits for the list's adapter, which filters on its own thread. */
    protected void filtrar(Activity tela, int filtro, String texto, ListView lista, int linhas) throws Exception {
        digitar(tela, filtro, texto);
        // Polls up to 100 times with 20 ms sleeps (about 2 s), idling the looper so the filter's
        // posted result is applied. If the count never matches it returns without error, and the
        // caller's own assertion reports the mismatch.
        for (int i = 0; i < 100 && lista.getAdapter().getCount() != linhas; i++) {
            Thread.sleep(20);
            esperar();
        }
    }

    protected <T extends Activity> T abrir(Class<T> tela, Intent intent) {
        // setup() takes the activity through create, start and resume, so its views are ready when
        // it returns.
        return Robolectric.buildActivity(tela, intent).setup().get();
    }

    /** Opens the screen that a started intent names, as the system would. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T seguir(Activity de, Class<T> tela) {
        // getNextStartedActivity removes the intent it returns, so each started screen can be
        // followed only once.
        Intent intent = shadowOf(de).getNextStartedActivity();
        if (intent == null || !intent.getComponent().getClassName().equals(tela.getName()))
            throw new AssertionError("não abriu " + tela.getSimpleName() + ": " + intent);
        return abrir(tela, intent);
    }

    /** Hands the result that a screen set back to the screen that started it for a result. */
    protected void devolver(Activity de, Activity tela) {
        // The started screen's own intent is passed as the request, so tela must have been opened
        // from the intent that de started, as seguir does.
        shadowOf(de).receiveResult(tela.getIntent(), shadowOf(tela).getResultCode(), shadowOf(tela).getResultIntent());
        esperar();
    }

    /** Taps the row of a list that shows the text. */
    protected void tocar(Activity tela, int lista, String texto) {
        ListView lv = tela.findViewById(lista);
        shadowOf(lv).populateItems();
        // Index of the first row containing the text, or -1 if none does.
        int linha = shadowOf(lv).findIndexOfItemContainingText(texto);
        if (linha < 0)
            throw new AssertionError("sem linha " + texto);
        shadowOf(lv).performItemClick(linha);
        esperar();
    }

    /**
     * Sets the text without idling the looper, so work posted by text watchers waits for the next
     * esperar.
     */
    protected void digitar(Activity tela, int id, String texto) {
        ((TextView) tela.findViewById(id)).setText(texto);
    }

    protected String texto(Activity tela, int id) {
        return ((TextView) tela.findViewById(id)).getText().toString();
    }

    protected void clicar(Activity tela, int id) {
        tela.findViewById(id).performClick();
        esperar();
    }

    protected void esperar() {
        // Runs everything queued on the main looper now, including AsyncTask results when the
        // executor runs inline.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected String mensagem() {
        // Returns the latest dialog of the test, so if the step showed no new dialog this gives an
        // earlier message; it gives null only if no dialog was shown.
        AlertDialog dialogo = ShadowAlertDialog.getLatestAlertDialog();
        return dialogo == null ? null : shadowOf(dialogo).getMessage().toString();
    }

    protected void confirmar() {
        // Presses the positive button of the latest dialog; it throws NullPointerException if no
        // dialog has been shown.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        esperar();
    }
}
