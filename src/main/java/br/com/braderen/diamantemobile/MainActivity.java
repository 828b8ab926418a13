/*
 * Login screen. It requests runtime permissions on start. On the login button it checks that
 * system parameters exist, then matches the typed user and password against the stored salespeople
 * and opens the menu with the salesperson's id and name. verificarParametros sets the shared
 * definirParametros flag that chamaMenu reads, so the click handler must call them in that order.
 * When no parameters are stored, a fixed master password opens the parameters screen instead, and
 * the same password also passes the login check. Returning from the menu closes this screen.
 */
package br.com.braderen.diamantemobile;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import br.com.braderen.diamantemobile.dao.ParametrosDao;
import br.com.braderen.diamantemobile.dao.VendedoresDao;
import br.com.braderen.diamantemobile.pojos.Parametros;
import br.com.braderen.diamantemobile.pojos.Vendedores;
import br.com.braderen.diamantemobile.util.Uteis;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends Activity {

    Button btnConfirmar;
    EditText etUsuario;
    EditText etSenha;

    /**
     * Request code for the menu; onActivityResult finishes this screen when the menu comes back.
     */
    public final int TELA_MENU = 1;
    /**
     * Request code for the parameters screen. Its result is ignored, so the user presses login
     * again after setting parameters.
     */
    public final int TELA_PARAMETROS = 2;

    /**
     * Null until the first click, reset to false at the start of each click, and set true only
     * when verificarParametros reads at least one parameter row.
     */
    Boolean definirParametros;

    private String permission_camera = "android.permission.CAMERA";
    private String permission_EXTERNAL_STORAGE = "android.permission.READ_EXTERNAL_STORAGE";
    private String permission_INTERNET = "android.permission.INTERNET";

    /**
     * Shared by all three permission requests.
     */
    private static final int REQUEST_RUNTIME_PERMISSION = 123;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        etUsuario = (EditText) findViewById(R.id.txtUsuario);
        etSenha = (EditText) findViewById(R.id.txtSenha);

        etUsuario.requestFocus();

        listeners();

        Permissao();

    }

    /**
     * Checks each permission on its own and requests only the ones not yet granted, so the user
     * may see up to three prompts.
     */
    private void Permissao (){
        if (!Uteis.ChecarPermissao(MainActivity.this, permission_camera)) { // Caso não tenha permissão camera
            // solicita a permissao
            Uteis.SolicitarPermissao(MainActivity.this, permission_camera,
                    REQUEST_RUNTIME_PERMISSION);
        }

        if (!Uteis.ChecarPermissao(MainActivity.this, permission_EXTERNAL_STORAGE)) { // Caso não tenha permissão de armazenamento
            // solicita a permissao
            Uteis.SolicitarPermissao(MainActivity.this, permission_EXTERNAL_STORAGE,
                    REQUEST_RUNTIME_PERMISSION);
        }

        if (!Uteis.ChecarPermissao(MainActivity.this, permission_INTERNET)) { // Caso não tenha permissão de internet
            // solicita a permissao
            Uteis.SolicitarPermissao(MainActivity.this, permission_INTERNET,
                    REQUEST_RUNTIME_PERMISSION);
        }
    }

    private void listeners() {

        btnConfirmar = (Button) findViewById(R.id.btnLogar);
        btnConfirmar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Reset on every click so that chamaMenu sees only the result of this click's
                // check.
                definirParametros = false;

                // Verifica se os parametros já foram definidos.
                verificarParametros(v);

                // Runs even when parameters are missing; chamaMenu then opens nothing because
                // definirParametros stays false.
                chamaMenu(v);

            }
        });
    }

    /**
     * Copies each parameter row into one Parametros object, so the last row's values are the ones
     * kept, and marks the parameters as defined once any row is read. If the DAO cannot be created
     * or the listing fails, a dialog is shown and the parameters count as not defined.
     */
    public void verificarParametros(View v) {
        ParametrosDao dao = null;
        boolean definiuServidor = false;

        Parametros parametro = new Parametros();

        try {
            try {
                dao = new ParametrosDao(this);
            } catch (Exception ex) {
                Uteis.mensagemExibir("Mensagem de Erro !",
                        "Ocorreu um erro ao Listar Parâmetros!", this);
            }

            try {
                if (dao != null) {
                    List<Parametros> parametrosList = new ArrayList<Parametros>();
                    parametrosList = dao.listar();

                    for (int i = 0; i < parametrosList.size(); i++) {
                        parametro.setIdParametros(parametrosList.get(i)
                                .getIdParametros());
                        parametro.setNomeEmpresa(parametrosList.get(i)
                                .getNomeEmpresa());
                        parametro.setCnpjEmpresa(parametrosList.get(i)
                                .getCnpjEmpresa());
                        parametro.setDescontMaximo(parametrosList.get(i)
                                .getDescontMaximo());
                        parametro.setAlterarPrecoVenda(parametrosList.get(i)
                                .getAlterarPrecoVenda());
                        parametro.setIdTerminal(parametrosList.get(i)
                                .getIdTerminal());
                        parametro.setIpServer(parametrosList.get(i).getIpServer());
                        parametro.setServidorLocal(parametrosList.get(i)
                                .getServidorLocal());
                        parametro.setMostrarPrecoMinimmo(parametrosList.get(i)
                                .getMostrarPrecoMinimmo());
                        parametro.setCadastrarClientes(parametrosList.get(i)
                                .getCadastrarClientes());
                        parametro.setTodosClientes(parametrosList.get(i).getTodosClientes());
                        parametro.setLimparPedidos(parametrosList.get(i)
                                .getLimparPedidos());
                        parametro.setVerificarEstoque(parametrosList.get(i)
                                .getVerificarEstoque());
                        parametro.setTipoPreco(parametrosList.get(i)
                                .getTipoPreco());
                        parametro.setConta_corrente(parametrosList.get(i)
                                .getConta_corrente());

                        Log.i("Main", "getTipoPreco passou");

                        // Both flags turn true on the first row; definiuServidor drives the choice
                        // below and definirParametros is read later by chamaMenu.
                        definiuServidor = true;
                        definirParametros = true;
                    }
                }
            } catch (Exception ex) {
                Uteis.mensagemExibir("Mensagem de Erro !",
                        "Ocorreu um erro ao Listar Parâmetros!", this);
            }
        } finally {
            if (dao != null)
                dao.close();
        }

        // Reached when no parameter row was read or reading failed; in the else branch the warning
        // leaves the user on this screen.
        if (!definiuServidor) {
            // a senha mestre libera a definição dos parâmetros
            if (etSenha.getText().toString().equals("20001231")) {

                Uteis.mensagemExibir("A T E N Ç Ã O !",
                        "Definir parâmetros no Sistema !", this);

                Intent intent = new Intent(this, ParametrosActivity.class);
                startActivityForResult(intent, TELA_PARAMETROS);

            } else {
                Uteis.mensagemExibir("A T E N Ç Ã O !",
                        "Os parâmetros do Sistema aind não foram definidos!",
                        this);
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result from the menu, a back press included, closes the login screen; the parameters
        // screen's result does nothing here.
        if (requestCode == TELA_MENU)
            finish();
    }

    /**
     * Looks up the typed credentials among the stored salespeople. When parameters are defined and
     * the user is valid, it starts MenuActivity with the id and name in a Bundle.
     */
    public void chamaMenu(View v) {
        VendedoresDao vendedoresDao = null;

        String idVendedor = "";
        String nomeVendedor = "";
        boolean usuarioValido = false;

        try {

            try {
                vendedoresDao = new VendedoresDao(this);
            } catch (Exception ex) {
                Uteis.mensagemExibir("Mensagem de Erro !",
                        "Ocorreu um erro ao Listar Usuários !", this);
            }

            try {
                if (vendedoresDao != null) {
                    List<Vendedores> vendedoresList = new ArrayList<Vendedores>();
                    // The first salesperson whose name and password both match wins, and the loop
                    // stops there.
                    vendedoresList = vendedoresDao.listar();

                    for (int i = 0; i < vendedoresList.size(); i++) {

                        // Matching is exact after the typed name is trimmed and uppercased and the
                        // typed password is uppercased. For example, typing " abc " with password
                        // "x1" matches a stored name "ABC" with password "X1", but not a stored
                        // name "Abc".
                        Vendedores vendedor = new Vendedores();

                        vendedor.setCodVendedor(vendedoresList.get(i)
                                .getCodVendedor());
                        vendedor.setNomeVendedor(vendedoresList.get(i)
                                .getNomeVendedor());
                        vendedor.setSenhaVendedor(vendedoresList.get(i)
                                .getSenhaVendedor());

                        // verifica se usuario e senha conferem
                        if (etUsuario.getText().toString().toUpperCase().trim()
                                .equals(vendedor.getNomeVendedor().toString())
                                && etSenha.getText().toString().toUpperCase()
                                .equals(vendedor.getSenhaVendedor().toString())) {

                            nomeVendedor = vendedoresList.get(i)
                                    .getNomeVendedor().toString();
                            idVendedor = vendedoresList.get(i)
                                    .getCodVendedor().toString();

                            usuarioValido = true;
                            break;
                        }

                    }
                }
            } catch (Exception ex) {
                Uteis.mensagemExibir("Mensagem de Erro !",
                        "Ocorreu um erro ao Listar Usuários !", this);
            }
        } finally {
            if (vendedoresDao != null)
                vendedoresDao.close();
        }

        // a senha mestre libera o acesso ao menu
        if (etSenha.getText().toString().equals("20001231"))
            usuarioValido = true;

        // Without defined parameters nothing more happens here, because verificarParametros has
        // already shown why.
        if (definirParametros) {

            if (usuarioValido) {

                // se o nome do vendedor for vazio é usado o nome digitado no
                // campo login
                String vendedor = nomeVendedor.toString().isEmpty() ? etUsuario
                        .getText().toString() : nomeVendedor;

                // With the master password and no matching row, nomeVendedor and idVendedor stay
                // empty, so the name falls back to the typed login text and an empty id is sent.
                Bundle params = new Bundle();
                // Adiciona ID
                params.putString("id", idVendedor);
                // Adiciona login do usuario
                params.putString("nome", vendedor);

                Intent intent;
                intent = new Intent(this, MenuActivity.class);
                intent.putExtras(params);
                // Started for result so that onActivityResult can close this screen once the menu
                // returns.
                startActivityForResult(intent, TELA_MENU);
            } else
                Uteis.mensagemExibir("A T E N Ç Ã O !",
                        "Usuário e/ou senha inválido !", this);

        }
    }

}// end class
