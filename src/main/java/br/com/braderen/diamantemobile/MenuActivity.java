/*
 * Shows the logged-in seller's code and name, then starts another screen for each button that is
 * pressed. The code and name are read from the launching intent once in onCreate and kept in
 * idUsuario and nomeUsuario. Each click builds a fresh Bundle from them. Every screen start goes
 * through chamaTela, which copies that Bundle into the intent's extras. The options menu's
 * settings item reads parameter row 1 through ParametrosDao and hands its fields to
 * ParametrosActivity as extras.
 */
package br.com.braderen.diamantemobile;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import br.com.braderen.diamantemobile.dao.ParametrosDao;
import br.com.braderen.diamantemobile.pojos.Parametros;

/**
 * Main menu, opened by MainActivity after the login with the seller in the "id" and "nome" extras.
 * Each button opens its screen with the extras that screen reads; Sair closes the menu, and
 * MainActivity closes with it.
 */
public class MenuActivity extends Activity {

    TextView lblCodVendedor;
    TextView lblNomeVendedor;

    /**
     * These start as empty strings, so the labels and the extras hold "" when the activity is
     * opened with no extras at all. When extras exist but lack a key, Bundle.getString gives null
     * instead.
     */
    String idUsuario = "";
    String nomeUsuario = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu);

        lblCodVendedor = (TextView) findViewById(R.id.activity_menu_txtCodVendedor);
        lblNomeVendedor = (TextView) findViewById(R.id.activity_menu_txtNomeVendedor);

        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            // Both keys are read only when a bundle exists; otherwise the empty defaults stay.
            if (bundle != null) {
                idUsuario = bundle.getString("id");
                nomeUsuario = bundle.getString("nome");
            }
        }

        lblCodVendedor.setText(idUsuario);
        lblNomeVendedor.setText(nomeUsuario);

        // The handlers read idUsuario and nomeUsuario when they run, so they see the values set
        // just above.
        listeners();
    }

    /**
     * Gives each menu button its own click handler. Each handler builds the extras its target
     * screen reads and passes them to chamaTela, except Sair, which only finishes this activity.
     */
    private void listeners() {
        findViewById(R.id.btnClientes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle params = new Bundle();
                // any title but "LISTA DE CLIENTES" makes a tap open the client record
                params.putString("titulo", "CADASTRO DE CLIENTES");
                chamaTela(ListaClientesActivity.class, params);
            }
        });

        findViewById(R.id.btnProdutos).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle params = new Bundle();
                // The title passed is not "LISTA DE PRODUTOS". ConsultasTest shows that with this
                // title a tap on a product returns no pick.
                params.putString("titulo", "CONSULTA DE PRODUTOS");
                chamaTela(ListaProdutosActivity.class, params);
            }
        });

        findViewById(R.id.btnPedidos).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Orders, current account and sales info each get only the seller code, built by
                // vendedor().
                chamaTela(PedidosActivity.class, vendedor());
            }
        });

        findViewById(R.id.btnSincronizar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // vendedor() returns a new Bundle on each call, so the name added here does not
                // reach the bundles built for other buttons.
                Bundle params = vendedor();
                params.putString("nomeVendedor", nomeUsuario);
                chamaTela(SincronizarActivity.class, params);
            }
        });

        findViewById(R.id.btnContaCorrente).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chamaTela(ContaCorrenteActivity.class, vendedor());
            }
        });

        findViewById(R.id.btnInfoVendas).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chamaTela(InfoVendasActivity.class, vendedor());
            }
        });

        findViewById(R.id.btnRecados).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty Bundle is passed, so the messages screen gets no seller extras.
                chamaTela(RecadoActivity.class, new Bundle());
            }
        });

        findViewById(R.id.btnSair).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Builds a new Bundle holding only idUsuario under "codVendedor"; callers may add more keys to
     * it.
     */
    private Bundle vendedor() {
        Bundle params = new Bundle();
        params.putString("codVendedor", idUsuario);
        return params;
    }

    /**
     * Starts the given activity class with every key of params copied into the intent's extras.
     */
    private void chamaTela(Class<?> tela, Bundle params) {
        Intent intent = new Intent(this, tela);
        intent.putExtras(params);
        startActivity(intent);
    }

    /**
     * Opens ParametrosActivity filled with parameter row 1, so that saving updates that row.
     */
    public void chamaParametros() {
        // The DAO is closed right after the single lookup, before the new screen starts.
        ParametrosDao dao = new ParametrosDao(this);
        Parametros parametros = dao.buscarPorId(1L);
        dao.close();

        Intent intent = new Intent(this, ParametrosActivity.class);
        // A row with no CNPJ is taken as not configured. No extras are then added, and
        // ParametrosActivity starts without any.
        if (parametros.getCnpjEmpresa() != null) {
            // These keys must match the ones ParametrosActivity reads. ParametrosTest checks that
            // the id, CNPJ, terminal and local-server flag arrive.
            intent.putExtra("id", parametros.getIdParametros());
            intent.putExtra("cnpj", parametros.getCnpjEmpresa());
            intent.putExtra("nome", parametros.getNomeEmpresa());
            intent.putExtra("desconto", parametros.getDescontMaximo());
            intent.putExtra("alterarprecovenda", parametros.getAlterarPrecoVenda());
            intent.putExtra("mostrar_precominimo", parametros.getMostrarPrecoMinimmo());
            intent.putExtra("cadastrar_clientes", parametros.getCadastrarClientes());
            intent.putExtra("todos_clientes", parametros.getTodosClientes());
            intent.putExtra("limpar_pedidos", parametros.getLimparPedidos());
            intent.putExtra("verificar_estoque", parametros.getVerificarEstoque());
            intent.putExtra("idterminal", parametros.getIdTerminal());
            intent.putExtra("ipserver", parametros.getIpServer());
            intent.putExtra("servidorlocal", parametros.getServidorLocal());
            intent.putExtra("tipo_preco", parametros.getTipoPreco());
            intent.putExtra("conta_corrente", parametros.getConta_corrente());
        }
        startActivity(intent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true makes the inflated menu show.
        getMenuInflater().inflate(R.menu.menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the settings item is handled here; any other item falls through to the Activity
        // default.
        if (item.getItemId() == R.id.action_settings) {
            chamaParametros();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
