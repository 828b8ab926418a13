/*
 * Lets a salesperson pull reference data from a sales server into the local database, open the
 * order-upload screen, or check that the server answers. onCreate reads the seller code and name
 * from the launching intent, hides the seller field from non-admins and wires the four buttons.
 * receberDadosServidor reads parameter row 1, then builds one positional request per table and
 * hands each to its own Tarefa, with this activity as the TarefaInterface listener. RespostaJSon
 * routes each reply by table name to a parser that empties the matching DAO table, inserts every
 * element of the JSON array and returns the parsed list. The limparPedidos field is set from the
 * parameters when a download starts and decides whether gruposJSON also wipes the order headers.
 */
package br.com.braderen.diamantemobile;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import br.com.braderen.diamantemobile.dao.CidadesDao;
import br.com.braderen.diamantemobile.dao.ClientesDao;
import br.com.braderen.diamantemobile.dao.CondicoesPagamentosDao;
import br.com.braderen.diamantemobile.dao.ContaCorrenteDao;
import br.com.braderen.diamantemobile.dao.GruposDao;
import br.com.braderen.diamantemobile.dao.InfoVendasDao;
import br.com.braderen.diamantemobile.dao.ParametrosDao;
import br.com.braderen.diamantemobile.dao.Pedidos_CabDao;
import br.com.braderen.diamantemobile.dao.ProdutosDao;
import br.com.braderen.diamantemobile.dao.RecadoDao;
import br.com.braderen.diamantemobile.dao.ReceberDao;
import br.com.braderen.diamantemobile.dao.VendedoresDao;
import br.com.braderen.diamantemobile.pojos.Cidades;
import br.com.braderen.diamantemobile.pojos.Clientes;
import br.com.braderen.diamantemobile.pojos.CondicoesPagamentos;
import br.com.braderen.diamantemobile.pojos.ContaCorrente;
import br.com.braderen.diamantemobile.pojos.Grupos;
import br.com.braderen.diamantemobile.pojos.InfoVendas;
import br.com.braderen.diamantemobile.pojos.Parametros;
import br.com.braderen.diamantemobile.pojos.Produtos;
import br.com.braderen.diamantemobile.pojos.Recados;
import br.com.braderen.diamantemobile.pojos.Receber;
import br.com.braderen.diamantemobile.pojos.Vendedores;
import br.com.braderen.diamantemobile.remoto.Tarefa;
import br.com.braderen.diamantemobile.remoto.TarefaInterface;
import br.com.braderen.diamantemobile.util.Uteis;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The views and the seller identity are package-private fields declared at the bottom of the
 * class. The view fields are only usable after onCreate has run setContentView and the
 * findViewById calls, so every button handler and every JSON method depends on onCreate having
 * completed first.
 */
public class SincronizarActivity extends Activity implements TarefaInterface {
    /**
     * Binds the views, copies the codVendedor and nomeVendedor extras into idUsuario and
     * nomeUsuario, and shows the seller code in the text field. When the intent carries no extras,
     * idUsuario stays null and nomeUsuario keeps its initial empty string. setText(null) then
     * leaves the field empty, and the admin check below hides it because the empty name is not
     * ADMIN.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sincronizar);

        // The ids belong to the activity_sincronizar layout, so these lookups must come after
        // setContentView; before it, findViewById has no view tree to search and returns null.
        lblTextView1            = (TextView) findViewById(R.id.activity_sincronizar_textView1);
        txtCodVendedor          = (EditText) findViewById(R.id.activity_sincronizar_txtCodVendedor);
        btnSair                 = (Button) findViewById(R.id.activity_sincronizar_btnSair);
        btnEnviar               = (Button) findViewById(R.id.activity_sincronizar_btnEnviar);
        btnReceber              = (Button) findViewById(R.id.activity_sincronizar_btnReceber);
        btnTestarConexao        = (Button) findViewById(R.id.activity_sincronizar_btnTestarConexao);

        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                String id   = bundle.getString("codVendedor");
                String nome = bundle.getString("nomeVendedor");

                // Appending an empty string makes a missing extra log as the text null instead of
                // handing Log a null message.
                Log.v("bundle idVemdedor:", id + "" );
                Log.v("bundle nome:",nome + "");

                // These two values are the identity that chamaTransmitir forwards and that
                // testarConexao sends, independent of whatever is later typed into the field.
                this.idUsuario      = id;
                this.nomeUsuario    = nome;
            }
        }

        // The field is the seller sent by every download request in receberDadosServidor; an admin
        // can overwrite it before pressing receive, while other users cannot see it.
        txtCodVendedor.setText(idUsuario);

        // somente o ADMIN pode informar o vendedor
        if (!nomeUsuario.toUpperCase().equals("ADMIN")) {
            // The name is upper-cased before the comparison, so admin in any letter case keeps the
            // field. For every other name, GONE removes the field and its label from the layout,
            // which keeps the downloads tied to the seller code that came with the intent.
            txtCodVendedor.setVisibility(View.GONE);
            lblTextView1.setVisibility(View.GONE);
        }

        // Must run after the views are bound above, since each listener is attached to one of the
        // button fields assigned in this method.
        listeners();
    }

    /**
     * Attaches one click handler per button. Sair closes this screen, Enviar opens the upload
     * screen, Receber starts the downloads and TestarConexao sends a single probe request; the
     * last three delegate to public methods of this class.
     */
    private void listeners() {
        btnSair.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        btnEnviar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chamaTransmitir(v);
            }
        });

        btnReceber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Downloads need a seller code in the field; an empty field only shows a toast and
                // nothing is sent. The check is on the raw text without trimming, so a field
                // holding only spaces still goes through.
                if (!txtCodVendedor.getText().toString().isEmpty()) {
                    receberDadosServidor(v);
                }else{
                    Toast.makeText(getApplicationContext(),"Informe o Vendedor", Toast.LENGTH_LONG).show();
                }
            }
        });

        btnTestarConexao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                testarConexao(v);
            }
        });

    }

    /**
     * Forwards the seller code and name received in the intent to EnviarPedidosActivity and starts
     * it with request code TELA_ENVIARPEDIDOS, which is 1. It reads idUsuario, not the text field,
     * so a seller typed in by an admin is not what the upload screen receives.
     */
    public void chamaTransmitir(View view){
        Bundle bundle = new Bundle();
        bundle.putString("codVendedor",this.idUsuario.toString());
        bundle.putString("nomeVendedor",this.nomeUsuario.toString());

        Intent intent = new Intent(this, EnviarPedidosActivity.class);
        intent.putExtras(bundle);
        startActivityForResult(intent,TELA_ENVIARPEDIDOS);
    }

    /**
     * Sends one get-json request to the groups endpoint to see whether the server answers. Unlike
     * the downloads, the table slot is left empty and the seller comes from idUsuario, so
     * RespostaJSon finds no matching table and nothing is written to the local database.
     */
    public void testarConexao(View view){
        Parametros      parametros      = new Parametros();
        ParametrosDao   parametrosDao   = null;
        try{
            parametrosDao   = new ParametrosDao(this);
            // Parameters live in a single row with id 1. When that row has no company CNPJ, the
            // whole request is skipped without any message.
            parametros      = parametrosDao.buscarPorId(1L);

            if (parametros.getCnpjEmpresa() != null) {
                String url ="";

                // A ServidorLocal value of 1 uses the server address stored in the parameters as
                // the base; any other value selects the fixed remote host. Either way the same
                // endpoint path is appended, so the only difference between the two modes is the
                // base.
                if (parametros.getServidorLocal() == 1){
                    url =parametros.getIpServer().toString()+"/json/json_grupos.php";
                }else {
                    url = "https://www.vendas-remoto.example/json/json_grupos.php";
                }

                Log.i("url:",url);

                if (url.toString().isEmpty()) {
                    Toast.makeText(this,"Informe a URL do Servidor:!", Toast.LENGTH_LONG).show();
                }else{
                    // The array is positional: URL, operation name, an empty third slot, seller
                    // code, company CNPJ, table name and terminal id. Nothing labels the slots, so
                    // adding or reordering an entry changes what every receiver of this array
                    // reads at each index.
                    String[] parametros1 = {
                            url,                                                  // URL
                            "get-json",                                           // Operação
                            "",
                            this.idUsuario.toString(),                            // Vendedor Conectado
                            parametros.getCnpjEmpresa().toString(),               // CGC da Empresa
                            "",                                                   // Tabela a Baixar
                            parametros.getIdTerminal().toString()                 // Terminal
                    };
                    // The activity is passed twice because it serves both as an Activity and as
                    // the TarefaInterface whose RespostaJSon method handles replies.
                    Tarefa tarefa = new Tarefa(this, this);
                    tarefa.execute(parametros1);
                }
            }
        }catch (Exception ex){
            // Reached when the parameter lookup fails or a value read with toString is null; the
            // message is shown in a dialog and the method returns normally.
            Uteis.mensagemExibir("Mensagem de Erro", ex.getMessage(), this);
        }finally{
            // The null check matters because parametrosDao is only assigned once its constructor
            // succeeds; if that constructor throws, there is nothing to close.
            if (parametrosDao != null) {
                parametrosDao.close();
            }
        }
    }

    /**
     * Handles one server reply for the table named in nomeTabela. An empty reply is treated as a
     * failed connection, the trimmed text VASIO as a connection that returned no rows, and
     * anything else is handed to the parser for that table. On every path the method returns the
     * reply it was given, unchanged.
     */
    @Override
    public String RespostaJSon(String respostaJSon,String nomeTabela){
        Log.i("RepostaDonwload", "tamanho: " + respostaJSon.length());
        Log.i("NomeTabela",nomeTabela);

        if (!respostaJSon.toString().isEmpty()) {
            // The marker is compared after trimming, so a trailing newline or spaces sent by the
            // server still count as the no-data answer.
            if ("VASIO".equals(respostaJSon.toString().trim())) {
                // For recados an empty answer still ends with the success dialog that recadosJSON
                // shows, so the user sees the same completion message whether or not there were
                // messages to store.
                if ("recados".equals(nomeTabela.toString())) {
                  Uteis.mensagemExibir("A T E N Ç Ã O", "Atualização Realizada com Sucesso !", this);

                 } else {
                    Toast.makeText(this,nomeTabela + " Conexão Ok, porém, não há retorno de dados ! ", Toast.LENGTH_LONG).show();
                }
            } else {
                // Each name matches the table slot of one request built in receberDadosServidor,
                // and each parser reads the JSON key that its server endpoint uses. A name not
                // listed here, such as the empty one sent by testarConexao, only confirms the
                // connection with a toast.
                if ("grupos".equals(nomeTabela.toString())) {
                    gruposJSON(respostaJSon);
                } else if ("condpagto".equals(nomeTabela.toString())) {
                    condPagtoJSON(respostaJSon);
                }else if ("vendedores".equals(nomeTabela.toString())) {
                    vendedorJSON(respostaJSon);
                }else if ("produtos".equals(nomeTabela.toString())) {
                    produtoJSON(respostaJSon);
                }else if ("clientes".equals(nomeTabela.toString())) {
                    clienteJSON(respostaJSon);
                }else if ("receber".equals(nomeTabela.toString())) {
                    receberJSON(respostaJSon);
                }else if ("info_vendas".equals(nomeTabela.toString())) {
                    info_vendasJSON(respostaJSon);
                }else if ("conta_corrente".equals(nomeTabela.toString())) {
                    conta_correnteJSON(respostaJSon);
                }else if ("cidades".equals(nomeTabela.toString())) {
                    cidadesJSON(respostaJSon);
                }else if ("recados".equals(nomeTabela.toString())) {
                    recadosJSON(respostaJSon);
                }else{
                    Toast.makeText(this,"Conexão Ok!", Toast.LENGTH_LONG).show();
                }
            }
        }else {
            // Only the empty reply reaches this branch; any non-empty text, even an error page,
            // goes to the routing above and fails there in the parser's catch.
            Uteis.mensagemExibir("A T E N Ç Ã O", "Não foi possivel conectar com o Servidor !", this);
        }
        return respostaJSon;
    }

    /**
     * Starts ten downloads, one each for grupos, produtos, condpagto, vendedores, clientes,
     * receber, recados, info_vendas, conta_corrente and cidades, all sharing one parameters
     * object. Each block builds its own URL, request array and Tarefa. This method only launches
     * the requests; storing the data happens when replies come back through RespostaJSon.
     */
    public void receberDadosServidor(View view){
        Log.i("Entrie","aqui");

        Parametros      parametros      = new Parametros();
        ParametrosDao   parametrosDao   = null;

        try{
            parametrosDao   = new ParametrosDao(this);
            // As in testarConexao, a row without a company CNPJ skips every download silently.
            parametros      = parametrosDao.buscarPorId(1L);

            Log.i("param","aqui");

            if (parametros.getCnpjEmpresa() != null) {
                // Copied into a field because the flag is needed later, when the groups reply is
                // parsed in gruposJSON, after this local parameters object has gone out of scope.
                this.limparPedidos  = parametros.getLimparPedidos();

                if (parametros.getTodosClientes() == 1 ){
                    txtCodVendedor.setText("0");
                }

                String url ="";
                // Same base-address rule as in testarConexao; the url variable is then reassigned
                // before each of the following requests, so no request inherits the previous
                // table's path.
                if (parametros.getServidorLocal() == 1){
                    url =parametros.getIpServer().toString()+"/json/json_grupos.php";
                }else {
                    url = "https://www.vendas-remoto.example/json/json_grupos.php";
                }

                Log.i("url:",url);

                if (url.toString().isEmpty()) {
                    Toast.makeText(this,"Informe a URL do Servidor:!", Toast.LENGTH_LONG).show();
                }else{
                    // The groups request is launched first; its reply is the one whose parser may
                    // also clear the order headers when limparPedidos is positive.
                    String[] parametros1 = {
                            url,                                                  // URL
                            "get-json",                                           // Operação
                            "",
                            txtCodVendedor.getText().toString(),    // Vendedor Conectado
                            parametros.getCnpjEmpresa().toString(),               // CGC da Empresa
                            "grupos",                                               // Tabela a Baixar
                            parametros.getIdTerminal().toString()                         // Terminal
                    };
                    Tarefa tarefa = new Tarefa(this, this);
                    tarefa.execute(parametros1);
                }

                // Products follow the same pattern; each block declares its own parametros1 inside
                // its else branch, so no two tasks share one array.
                if (parametros.getServidorLocal() == 1){
                    url =parametros.getIpServer().toString()+"/json/json_produtos.php";
                }else {
                    url = "https://www.vendas-remoto.example/json/json_produtos.php";
                }

                Log.i("url:",url);

                if (url.toString().isEmpty()) {
                    Toast.makeText(this,"Informe a URL do Servidor:!", Toast.LENGTH_LONG).show();
                }else{
                    String[] parametros1 = {
                            url,                                                 // URL
                            "get-json",                                           // Operação
                            "",
                            txtCodVendedor.getText().toString(),    // Vendedor Conectado
                            parametros.getCnpjEmpresa().toString(),               // CGC da Empresa
                            "produtos",                                             // Tabela a Baixar
                            parametros.getIdTerminal().toString()                         // Terminal
                    };
                    Tarefa tarefa = new Tarefa(this, this);
                    tarefa.execute(parametros1);
                }


                // Payment conditions: the table slot is condpagto, but condPagtoJSON reads the
                // plural key condpagtos from the reply.
                if (parametros.getServidorLocal() == 1){
                    url =parametros.getIpServer().toString()+"/json/json_condpagto.php";
                }else {
                    url = "https://www.vendas-remoto.example/json/json_condpagto.php";
                }

                Log.i("url:",url);

                if (url.toString().isEmpty()) {
                    Toast.makeText(this,"Informe a URL do Servidor:!", Toast.LENGTH_LONG).show();
                }else{
                    String[] parametros1 = {
                            url,                                                  // URL
                            "get-json",                                           // Operação
                            "",
                            txtCodVendedor.getText().toString(),     // Vendedor Conectado
                            parametros.getCnpjEmpresa().toString(),               // CGC da Empresa
                            "condpagto",                                             // Tabela a Baixar
                            parametros.getIdTerminal().toString()                   // Terminal
                    };
                    Tarefa tarefa = new Tarefa(this, this);
                    tarefa.execute(parametros1);
                }




                // Sellers; the reply is handled by vendedorJSON, which replaces the whole local
                // sellers table.
                if (parametros.getServidorLocal() == 1){
                    url =parametros.getIpServer().toString()+"/json/json_vendedores.php";
                }else {
                    url = "https://www.vendas-remoto.example/json/json_vendedores.php";
                }

                Log.i("url:",url);

                if (url.toString().isEmpty()) {
                    Toast.makeText(this,"Informe a URL do Servidor:!", Toast.LENGTH_LONG).show();
                }else{
                    String[] parametros1 = {
                            url,                                                  // URL
                            "get-json",                                           // Operação
                            "",
                            txtCodVendedor.getText().toString(),     // Vendedor Conectado
                            parametros.getCnpjEmpresa().toString(),               // CGC da Empresa
                            "vendedores",                                             // Tabela a Baixar
                            parametros.getIdTerminal().toString()                   // Terminal
                    };
                    Tarefa tarefa = new Tarefa(this, this);
                    tarefa.execute(parametros1);
                }


                // Clients; every client row in the reply must carry all the fields that
                // clienteJSON reads, or the parse stops at the first incomplete one.
                if (parametros.getServidorLocal() == 1){
                    url =parametros.getIpServer().toString()+"/json/json_clientes.php";
                }else {
                    url = "https://www.vendas-remoto.example/json/json_clientes.php";
                }

                Log.i("url:",url);

                if (url.toString().isEmpty()) {
                    Toast.makeText(this,"Informe a URL do Servidor:!", Toast.LENGTH_LONG).show();
                }else{
                    String[] parametros1 = {
                            url,                                                  // URL
                            "get-json",                                           // Operação
                            "",
                            txtCodVendedor.getText().toString(),     // Vendedor Conectado
                            parametros.getCnpjEmpresa().toString(),               // CGC da Empresa
                            "clientes",                                             // Tabela a Baixar
                            parametros.getIdTerminal().toString()                   // Terminal
                    };
                    Tarefa tarefa = new Tarefa(this, this);
                    tarefa.execute(parametros1);
                }

                // Receivables, handled by receberJSON under the table name receber.
                if (parametros.getServidorLocal() == 1){
                    url =parametros.getIpServer().toString()+"/json/json_receber.php";
                }else {
                    url = "https://www.vendas-remoto.example/json/json_receber.php";
                }

                Log.i("url:",url);

                if (url.toString().isEmpty()) {
                    Toast.makeText(this,"Informe a URL do Servidor:!", Toast.LENGTH_LONG).show();
                }else{
                    String[] parametros1 = {
                            url,                                                  // URL
                            "get-json",                                           // Operação
                            "",
                            txtCodVendedor.getText().toString(),     // Vendedor Conectado
                            parametros.getCnpjEmpresa().toString(),               // CGC da Empresa
                            "receber",                                             // Tabela a Baixar
                            parametros.getIdTerminal().toString()                   // Terminal
                    };
                    Tarefa tarefa = new Tarefa(this, this);
                    tarefa.execute(parametros1);
                }

                // Messages; recadosJSON and the empty-answer branch in RespostaJSon both end with
                // the success dialog for this table.
                if (parametros.getServidorLocal() == 1){
                    url =parametros.getIpServer().toString()+"/json/json_recados.php";
                }else {
                    url = "https://www.vendas-remoto.example/json/json_recados.php";
                }

                Log.i("url:",url);

                if (url.toString().isEmpty()) {
                    Toast.makeText(this,"Informe a URL do Servidor:!", Toast.LENGTH_LONG).show();
                }else{
                    String[] parametros1 = {
                            url,                                                  // URL
                            "get-json",                                           // Operação
                            "",
                            txtCodVendedor.getText().toString(),     // Vendedor Conectado
                            parametros.getCnpjEmpresa().toString(),               // CGC da Empresa
                            "recados",                                             // Tabela a Baixar
                            parametros.getIdTerminal().toString()                   // Terminal
                    };
                    Tarefa tarefa = new Tarefa(this, this);
                    tarefa.execute(parametros1);
                }

                // The endpoint file is json_vendedor_info.php but the table slot is info_vendas,
                // the name that RespostaJSon routes to info_vendasJSON and the key that method
                // reads.
                if (parametros.getServidorLocal() == 1){
                    url =parametros.getIpServer().toString()+"/json/json_vendedor_info.php";
                }else {
                    url = "https://www.vendas-remoto.example/json/json_vendedor_info.php";
                }

                Log.i("url:",url);

                if (url.toString().isEmpty()) {
                    Toast.makeText(this,"Informe a URL do Servidor:!", Toast.LENGTH_LONG).show();
                }else{
                    String[] parametros1 = {
                            url,                                                  // URL
                            "get-json",                                           // Operação
                            "",
                            txtCodVendedor.getText().toString(),     // Vendedor Conectado
                            parametros.getCnpjEmpresa().toString(),               // CGC da Empresa
                            "info_vendas",                                             // Tabela a Baixar
                            parametros.getIdTerminal().toString()                   // Terminal
                    };
                    Tarefa tarefa = new Tarefa(this, this);
                    tarefa.execute(parametros1);
                }

                // Current account entries, parsed by conta_correnteJSON from the conta_corrente
                // key.
                if (parametros.getServidorLocal() == 1){
                    url =parametros.getIpServer().toString()+"/json/json_conta_corrente.php";
                }else {
                    url = "https://www.vendas-remoto.example/json/json_conta_corrente.php";
                }

                Log.i("url:",url);

                if (url.toString().isEmpty()) {
                    Toast.makeText(this,"Informe a URL do Servidor:!", Toast.LENGTH_LONG).show();
                }else{
                    String[] parametros1 = {
                            url,                                                  // URL
                            "get-json",                                           // Operação
                            "",
                            txtCodVendedor.getText().toString(),     // Vendedor Conectado
                            parametros.getCnpjEmpresa().toString(),               // CGC da Empresa
                            "conta_corrente",                                             // Tabela a Baixar
                            parametros.getIdTerminal().toString()                   // Terminal
                    };
                    Tarefa tarefa = new Tarefa(this, this);
                    tarefa.execute(parametros1);
                }

                // The cities endpoint file is json_receber_cidades.php, while the table slot and
                // the JSON key are both cidades.
                if (parametros.getServidorLocal() == 1) {
                    url = parametros.getIpServer().toString() + "/json/json_receber_cidades.php";
                } else {
                    url = "https://www.vendas-remoto.example/json/json_receber_cidades.php";
                }

                Log.i("url:", url);

                if (url.toString().isEmpty()) {
                    Toast.makeText(this, "Informe a URL do Servidor:!", Toast.LENGTH_LONG).show();
                } else {
                    String[] parametros1 = {
                            url,                                                  // URL
                            "get-json",                                           // Operação
                            "",
                            txtCodVendedor.getText().toString(),     // Vendedor Conectado
                            parametros.getCnpjEmpresa().toString(),               // CGC da Empresa
                            "cidades",                                             // Tabela a Baixar
                            parametros.getIdTerminal().toString()                   // Terminal
                    };
                    Tarefa tarefa = new Tarefa(this, this);
                    tarefa.execute(parametros1);
                }

            }
        }catch (Exception ex){
            // A failure here stops the remaining blocks; requests already launched before the
            // failing line still run and are handled as usual.
            Uteis.mensagemExibir("Mensagem de Erro", ex.getMessage(), this);
        }finally{
            if (parametrosDao != null) {
                parametrosDao.close();
            }
        }
    }

    /**
     * Parses the grupos array of the reply, replaces the whole local groups table with it and
     * returns the list that was inserted. The delete runs only after the array has been found, so
     * a reply without that key leaves the old groups untouched. For
     * {"grupos":[{"codgrupo":3,"grupo":"Cereais"}]} the result is one Grupos with code 3 and name
     * Cereais.
     */
    private List<Grupos> gruposJSON(String respostaJSon) {

        Grupos      grupos      = new Grupos();
        GruposDao   gruposDao   = null;

        List<Grupos> listGrupos = new ArrayList<Grupos>();

        try {
            JSONObject jsonObject   = new JSONObject(respostaJSon);
            JSONArray jsonArray     = jsonObject.getJSONArray("grupos");

            gruposDao   = new GruposDao(this);
            // Clearing before inserting makes the download a full replacement; rows inserted
            // before a bad element later in the array stay in the table, because the catch below
            // does not undo them.
            gruposDao.deleteTudo();

            JSONObject jsonObjectItem = new JSONObject();

            for (int i = 0; i < jsonArray.length(); i++) {
                grupos = new Grupos();
                jsonObjectItem      = jsonArray.getJSONObject(i);
                // org.json getLong also accepts a numeric string such as "3", but a missing key or
                // non-numeric text throws JSONException and ends the loop.
                grupos.setCodGrupo(jsonObjectItem.getLong("codgrupo"));
                grupos.setNomeGrupo(jsonObjectItem.getString("grupo"));

                gruposDao.inserir(grupos);

                listGrupos.add(grupos);
            }
            gruposDao.close();

            Toast.makeText(this,"Arquivo Recebido ==> Grupos", Toast.LENGTH_SHORT).show();
            // A positive LimparPedidos flag deletes every order header, and only after the groups
            // were stored and their DAO closed; if the groups parse throws, the orders are kept.
            if (limparPedidos > 0) {

                Pedidos_CabDao pedidos_cabDao = new Pedidos_CabDao(this);
                pedidos_cabDao.deleteTudo();
                pedidos_cabDao.close();
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
            Uteis.mensagemExibir("Mensagem de Erro", ex.getMessage(), this);
        }catch (Exception ex) {
            ex.printStackTrace();
            Uteis.mensagemExibir("Mensagem de Erro", ex.getMessage(), this);
        }

        return listGrupos;
    }

    /**
     * Replaces the payment conditions table with the condpagtos array. Note the plural key, which
     * differs from the table name condpagto used for routing. Each element needs codcondpagto,
     * descricao and tipo_preco.
     */
    private List<CondicoesPagamentos> condPagtoJSON(String respostaJSon) {
        CondicoesPagamentos condicoesPagamentos         = new CondicoesPagamentos();
        CondicoesPagamentosDao condicoesPagamentosDao   = null;
        List<CondicoesPagamentos> condicoesPagamentosList = new ArrayList<CondicoesPagamentos>();
        try {
            //obtem o json de resposta e transforma em array
            JSONObject jsonObject   = new JSONObject(respostaJSon);
            JSONArray jsonArray     = jsonObject.getJSONArray("condpagtos");

            condicoesPagamentosDao  = new CondicoesPagamentosDao(this);
            condicoesPagamentosDao.deleteTudo();

            JSONObject jsonObjectItem = new JSONObject();

            for (int i = 0; i < jsonArray.length(); i++) {
                condicoesPagamentos = new CondicoesPagamentos();
                jsonObjectItem      = jsonArray.getJSONObject(i);
                condicoesPagamentos.setCodCondicaoPagamento(jsonObjectItem.getLong("codcondpagto"));
                condicoesPagamentos.setNomeCondicaoPagamento(jsonObjectItem.getString("descricao"));
                // tipo_preco is stored as text, the same way clienteJSON stores the client's
                // tipo_preco.
                condicoesPagamentos.setTipoPrecoCondicaoPagamento(jsonObjectItem.getString("tipo_preco"));

                condicoesPagamentosDao.inserir(condicoesPagamentos);

                condicoesPagamentosList.add(condicoesPagamentos);
            }
            condicoesPagamentosDao.close();
            Toast.makeText(this,"Arquivo Recebido ==> Condições de Pagamento", Toast.LENGTH_SHORT).show();
        } catch (JSONException ex) {
            ex.printStackTrace();
            Uteis.mensagemExibir("Mensagem de Erro", ex.getMessage(), this);
        }catch (Exception ex) {
            ex.printStackTrace();
            Uteis.mensagemExibir("Mensagem de Erro", ex.getMessage(), this);
        }

        return condicoesPagamentosList;
    }

    /**
     * Replaces the sellers table with the vendedores array, reading code, name and password for
     * each element; a missing key in any element aborts the rest of the list.
     */
    private List<Vendedores> vendedorJSON(String respostaJSon) {
        Vendedores vendedores         = new Vendedores();
        VendedoresDao vendedoresDao   = null;
        List<Vendedores> vendedoresList = new ArrayList<Vendedores>();
        try {
            //obtem o json de resposta e transforma em array
            JSONObject jsonObject   = new JSONObject(respostaJSon);
            JSONArray jsonArray     = jsonObject.getJSONArray("vendedores");

            vendedoresDao  = new VendedoresDao(this);
            vendedoresDao.deleteTudo();

            JSONObject jsonObjectItem = new JSONObject();

            for (int i = 0; i < jsonArray.length(); i++) {
                vendedores = new Vendedores();
                jsonObjectItem      = jsonArray.getJSONObject(i);
                vendedores.setCodVendedor(jsonObjectItem.getLong("codvendedor"));
                vendedores.setNomeVendedor(jsonObjectItem.getString("nome"));
                vendedores.setSenhaVendedor(jsonObjectItem.getString("senha"));

                vendedoresDao.inserir(vendedores);

                vendedoresList.add(vendedores);
            }
            vendedoresDao.close();
            Toast.makeText(this,"Arquivo Recebido ==> Vendedores", Toast.LENGTH_SHORT).show();
        } catch (JSONException ex) {
            ex.printStackTrace();
            Uteis.mensagemExibir("Mensagem de Erro", ex.getMessage(), this);
        }catch (Exception ex) {
            ex.printStackTrace();
            Uteis.mensagemExibir("Mensagem de Erro", ex.getMessage(), this);
        }

        return vendedoresList;
    }

    /**
     * Replaces the products table with the produtos array. The group code is read as a number
     * while the product code is kept as text, so codes with leading zeros survive unchanged.
     */
    private List<Produtos> produtoJSON(String respostaJSon) {
        Produtos      produtos         = new Produtos();
        ProdutosDao   produtosDao   = null;
        List<Produtos> produtosList = new ArrayList<Produtos>();

        try {
            //obtem o json de resposta e transforma em array
            JSONObject jsonObject   = new JSONObject(respostaJSon);
            JSONArray jsonArray     = jsonObject.getJSONArray("produtos");

            produtosDao  = new ProdutosDao(this);
            produtosDao.deleteTudo();
            JSONObject jsonObjectItem = new JSONObject();

            for (int i = 0; i < jsonArray.length(); i++) {
                produtos = new Produtos();
                jsonObjectItem      = jsonArray.getJSONObject(i);
                produtos.setCodGrupo(jsonObjectItem.getLong("codgrupo"));
                produtos.setCodProduto(jsonObjectItem.getString("codproduto"));
                produtos.setNomeProduto(jsonObjectItem.getString("descricao"));

                produtos.setUnMedida(jsonObjectItem.getString("un_medida"));
                produtos.setEstoque(jsonObjectItem.getDouble("estoque"));
                produtos.setPrecoMinimo(jsonObjectItem.getDouble("preco_minimo"));
                // Seven numbered sale prices plus a minimum and a promotional price are read;
                // getDouble fails on a missing key, so every product must carry all of them.
                produtos.setPrecoVenda1(jsonObjectItem.getDouble("preco_venda1"));
                produtos.setPrecoVenda2(jsonObjectItem.getDouble("preco_venda2"));
                produtos.setPrecoVenda3(jsonObjectItem.getDouble("preco_venda3"));
                produtos.setPrecoVenda4(jsonObjectItem.getDouble("preco_venda4"));
                produtos.setPrecoVenda5(jsonObjectItem.getDouble("preco_venda5"));
                produtos.setPrecoVenda6(jsonObjectItem.getDouble("preco_venda6"));
                produtos.setPrecoVenda7(jsonObjectItem.getDouble("preco_venda7"));
                produtos.setPrecoPromocao(jsonObjectItem.getDouble("preco_promocao"));
                // The kit marker is copied as text without checking its value.
                produtos.setProduto_kit(jsonObjectItem.getString("produto_kit"));

                produtosDao.inserir(produtos);

                produtosList.add(produtos);
            }
            produtosDao.close();
            Toast.makeText(this,"Arquivo Recebido ==> Produtos", Toast.LENGTH_SHORT).show();
        } catch (JSONException ex) {
            ex.printStackTrace();
            Uteis.mensagemExibir("Mensagem de Erro", ex.getMessage(), this);
        }catch (Exception ex) {
            ex.printStackTrace();
            Uteis.mensagemExibir("Mensagem de Erro", ex.getMessage(), this);
        }

        return produtosList;
    }

    /**
     * Replaces the clients table with the clientes array, mapping eighteen keys per element; a
     * single missing key in any client throws and stops the import at that client.
     */
    private List<Clientes> clienteJSON(String respostaJSon) {

        Clientes      clientes         = new Clientes();
        ClientesDao   clientesDao     = null;
        List<Clientes> clientesList   = new ArrayList<Clientes>();

        try {
            //obtem o json de resposta e transforma em array
            JSONObject jsonObject   = new JSONObject(respostaJSon);
            JSONArray jsonArray     = jsonObject.getJSONArray("clientes");

            clientesDao  = new ClientesDao(this);
            clientesDao.deleteTudo();

        JSONObject jsonObjectItem = new JSONObject();

        for (int i = 0; i < jsonArray.length(); i++) {
                clientes = new Clientes();
                jsonObjectItem      = jsonArray.getJSONObject(i);
                clientes.setCodCliente(jsonObjectItem.getLong("codcliente"));
                clientes.setNomeCliente(jsonObjectItem.getString("nome"));
                clientes.setEnderecoCliente(jsonObjectItem.getString("endereco"));
                clientes.setBairroCliente(jsonObjectItem.getString("bairro"));
                clientes.setCidadeCliente(jsonObjectItem.getString("cidade"));
                clientes.setUfCliente(jsonObjectItem.getString("uf"));
                clientes.setTelefoneCliente(jsonObjectItem.getString("telefone"));
                clientes.setCpfCnpjCliente(jsonObjectItem.getString("cpf_cgc"));
                clientes.setRgInscricaoCliente(jsonObjectItem.getString("rg_inscricao"));
                clientes.setLimiteCreditoCliente(jsonObjectItem.getDouble("limitecredito"));
                clientes.setLimiteUsadoCliente(jsonObjectItem.getDouble("limiteusado"));
                clientes.setContato(jsonObjectItem.getString("contato"));
                clientes.setTipoPrecoCliente(jsonObjectItem.getString("tipo_preco"));
                clientes.setEmail(jsonObjectItem.getString("email"));
                // The city code is kept as text, the same type cidadesJSON uses for codCidade.
                clientes.setCodcidade(jsonObjectItem.getString("codcidade"));
                clientes.setCep(jsonObjectItem.getString("cep"));
                // The client's default payment condition uses the same codcondpagto key that
                // condPagtoJSON reads as the condition code.
                clientes.setCodFormaPagamento(jsonObjectItem.getLong("codcondpagto"));
                clientes.setNumeroCliente(jsonObjectItem.getString("numero"));

                clientesDao.inserir(clientes);

                clientesList.add(clientes);
            }
            clientesDao.close();
            Toast.makeText(this,"Arquivo Recebido ==> Clientes", Toast.LENGTH_SHORT).show();
        } catch (JSONException ex) {
            ex.printStackTrace();
            Uteis.mensagemExibir("Mensagem de Erro", ex.getMessage(), this);
        }catch (Exception ex) {
            ex.printStackTrace();
            Uteis.mensagemExibir("Mensagem de Erro", ex.getMessage(), this);
        }


        return clientesList;
    }

    /**
     * Replaces the receivables table with the receber array. Here the client code is read with
     * getInt, while clienteJSON reads the same key with getLong.
     */
    private List<Receber> receberJSON(String respostaJSon) {
        Receber      receber          = new Receber();
        ReceberDao   receberDao      = null;
        List<Receber> receberList    = new ArrayList<Receber>();

        try {
            //obtem o json de resposta e transforma em array
            JSONObject jsonObject   = new JSONObject(respostaJSon);
            JSONArray jsonArray     = jsonObject.getJSONArray("receber");

            receberDao  = new ReceberDao(this);
            receberDao.deleteTudo();

            JSONObject jsonObjectItem = new JSONObject();

            for (int i = 0; i < jsonArray.length(); i++) {
                receber = new Receber();
                jsonObjectItem      = jsonArray.getJSONObject(i);
                receber.setCodCliente(jsonObjectItem.getInt("codcliente"));
                // Issue and due dates are stored as the server's strings, without parsing or
                // format checks.
                receber.setEmissao(jsonObjectItem.getString("emissao"));
                receber.setVencimento(jsonObjectItem.getString("vencimento"));
                receber.setValor(jsonObjectItem.getDouble("valor"));

                receberDao.inserir(receber);

                receberList.add(receber);
            }
            receberDao.close();
            Toast.makeText(this,"Arquivo Recebido ==> Contas a Receber", Toast.LENGTH_SHORT).show();
        } catch (JSONException ex) {
            ex.printStackTrace();
            Uteis.mensagemExibir("Mensagem de Erro", ex.getMessage(), this);
        }catch (Exception ex) {
            ex.printStackTrace();
            Uteis.mensagemExibir("Mensagem de Erro", ex.getMessage(), this);
        }


        return receberList;
    }

    /**
     * Replaces the sales summary table with the info_vendas array, one row per element with
     * fifteen numeric or text figures; the whole reply and each element are also written to the
     * log.
     */
    private List<InfoVendas> info_vendasJSON(String respostaJSon) {
        InfoVendas      infoVendas          = new InfoVendas();
        InfoVendasDao   infoVendasDao       = null;
        List<InfoVendas> infoVendasList     = new ArrayList<InfoVendas>();

        try {
            //obtem o json de resposta e transforma em array
            JSONObject jsonObject   = new JSONObject(respostaJSon);
            JSONArray jsonArray     = jsonObject.getJSONArray("info_vendas");
            Log.i("infovendas:",""+respostaJSon);

            infoVendasDao  = new InfoVendasDao(this);
            infoVendasDao.deleteTudo();

            JSONObject jsonObjectItem = new JSONObject();

            for (int i = 0; i < jsonArray.length(); i++) {
                infoVendas = new InfoVendas();
                jsonObjectItem      = jsonArray.getJSONObject(i);
                infoVendas.setCodvendedor(jsonObjectItem.getLong("codvendedor"));
                infoVendas.setMix_clientes(jsonObjectItem.getLong("mix_clientes"));
                infoVendas.setClientes_inadimplentes(jsonObjectItem.getLong("clientes_inadimplentes"));
                infoVendas.setTotal_inadimplencia(jsonObjectItem.getDouble("total_inadimplencia"));
                infoVendas.setCliente_principal(jsonObjectItem.getLong("cliente_principal"));
                infoVendas.setVenda_cliente_principal(jsonObjectItem.getDouble("venda_cliente_principal"));
                infoVendas.setProduto_mais_vendido(jsonObjectItem.getString("produto_mais_vendido"));
                infoVendas.setQuantidade_vendida(jsonObjectItem.getDouble("quantidade_vendida"));
                infoVendas.setMix_produtos(jsonObjectItem.getLong("mix_produtos"));
                infoVendas.setProduto_vendido(jsonObjectItem.getLong("produto_vendido"));
                infoVendas.setTotal_vendas(jsonObjectItem.getDouble("total_vendas"));
                infoVendas.setTotal_comissao(jsonObjectItem.getDouble("total_comissao"));
                infoVendas.setTotal_receber(jsonObjectItem.getDouble("total_receber"));
                infoVendas.setQuantidade_pedidos(jsonObjectItem.getLong("quantidade_pedidos"));
                infoVendas.setClientes_atendido(jsonObjectItem.getLong("clientes_atendido"));

                infoVendasDao.inserir(infoVendas);

                infoVendasList.add(infoVendas);
                Log.i("infovendas:",""+jsonObjectItem);
            }
            infoVendasDao.close();
            Toast.makeText(this,"Arquivo Recebido ==> Info Vendas", Toast.LENGTH_SHORT).show();
        } catch (JSONException ex) {
            ex.printStackTrace();
            Uteis.mensagemExibir("Mensagem de Erro", ex.getMessage(), this);
        }catch (Exception ex) {
            ex.printStackTrace();
            Uteis.mensagemExibir("Mensagem de Erro", ex.getMessage(), this);
        }

        return infoVendasList;
    }

    /**
     * Replaces the current account table with the conta_corrente array, keeping the server's id
     * for each entry. The log tags reuse the text infovendas even though this is the account data.
     */
    private List<ContaCorrente> conta_correnteJSON(String respostaJSon) {
        ContaCorrente      contaCorrente        = new ContaCorrente();
        ContaCorrenteDao   contaCorrenteDao     = null;
        List<ContaCorrente> contaCorrenteList   = new ArrayList<ContaCorrente>();

        try {
            Log.i("infovendas:",""+respostaJSon);
            //obtem o json de resposta e transforma em array
            JSONObject jsonObject   = new JSONObject(respostaJSon);
            JSONArray jsonArray     = jsonObject.getJSONArray("conta_corrente");
            Log.i("infovendas:","passo");

            contaCorrenteDao    = new ContaCorrenteDao(this);
            contaCorrenteDao.deleteTudo();

            JSONObject jsonObjectItem = new JSONObject();

            for (int i = 0; i < jsonArray.length(); i++) {
                contaCorrente = new ContaCorrente();
                jsonObjectItem              = jsonArray.getJSONObject(i);
                contaCorrente.setId(jsonObjectItem.getLong("id"));
                contaCorrente.setCodVendedor(jsonObjectItem.getLong("codvendedor"));
                contaCorrente.setData(jsonObjectItem.getString("data"));
                contaCorrente.setValor(jsonObjectItem.getDouble("valor"));
                contaCorrente.setHistorico(jsonObjectItem.getString("historico"));
                // Entries from the server are stored with order id 0; the JSON read here has no
                // order field to take it from.
                contaCorrente.setIdPedido(0L);

                contaCorrenteDao.inserir(contaCorrente);

                contaCorrenteList.add(contaCorrente);
                Log.i("conta_corrente:",""+jsonObjectItem);
            }
            contaCorrenteDao.close();
            Toast.makeText(this,"Arquivo Recebido ==> Conta Corrente", Toast.LENGTH_SHORT).show();
        } catch (JSONException ex) {
            ex.printStackTrace();
            Uteis.mensagemExibir("Mensagem de Erro", ex.getMessage(), this);
        }catch (Exception ex) {
            ex.printStackTrace();
            Uteis.mensagemExibir("Mensagem de Erro", ex.getMessage(), this);
        }

        return contaCorrenteList;
    }

    /**
     * Replaces the cities table with the cidades array, storing code, name and state for each
     * element; the raw reply is logged first.
     */
    private List<Cidades> cidadesJSON(String respostaJSon) {
        Cidades              cidades            = new Cidades();
        CidadesDao           cidadesDao         = null;
        List<Cidades>        cidadesList        = new ArrayList<Cidades>();

        try {
            Log.i("cidades:",""+respostaJSon);
            //obtem o json de resposta e transforma em array
            JSONObject jsonObject   = new JSONObject(respostaJSon);
            JSONArray jsonArray     = jsonObject.getJSONArray("cidades");

            cidadesDao   = new CidadesDao(this);
            cidadesDao.deleteTudo();

            JSONObject jsonObjectItem = new JSONObject();

            for (int i = 0; i < jsonArray.length(); i++) {
                cidades = new Cidades();
                jsonObjectItem  = jsonArray.getJSONObject(i);
                cidades.setCodCidade(jsonObjectItem.getString("codcidade"));
                cidades.setNomeCidade(jsonObjectItem.getString("nome_cidade"));
                cidades.setUF(jsonObjectItem.getString("uf"));

                cidadesDao.inserir(cidades);

                cidadesList.add(cidades);

            }
            cidadesDao.close();
            Toast.makeText(this,"Arquivo Recebido ==> Cidades", Toast.LENGTH_SHORT).show();
        } catch (JSONException ex) {
            ex.printStackTrace();
            Uteis.mensagemExibir("Mensagem de Erro", ex.getMessage(), this);
        }catch (Exception ex) {
            ex.printStackTrace();
            Uteis.mensagemExibir("Mensagem de Erro", ex.getMessage(), this);
        }


        return cidadesList;
    }

    /**
     * Replaces the messages table with the recados array, reading only descricao from each
     * element.
     */
    private List<Recados> recadosJSON(String respostaJSon) {
        Recados              recados            = new Recados();
        RecadoDao            recadoDao          = null;
        List<Recados>        recadosList        = new ArrayList<Recados>();

        try {
            //obtem o json de resposta e transforma em array
            JSONObject jsonObject   = new JSONObject(respostaJSon);
            JSONArray jsonArray     = jsonObject.getJSONArray("recados");

            recadoDao   = new RecadoDao(this);
            recadoDao.deleteTudo();

            JSONObject jsonObjectItem = new JSONObject();

            for (int i = 0; i < jsonArray.length(); i++) {
                recados = new Recados();
                jsonObjectItem  = jsonArray.getJSONObject(i);
                // Every stored message receives id 1 regardless of its position in the array.
                recados.setId(1);
                recados.setDescricaoRecado(jsonObjectItem.getString("descricao"));

                recadoDao.inserir(recados);

                recadosList.add(recados);

            }
            recadoDao.close();
            Toast.makeText(this,"Arquivo Recebido ==> Recados", Toast.LENGTH_SHORT).show();
            // A successful messages import always ends with this dialog after the toast, matching
            // the empty-answer branch in RespostaJSon.
            Uteis.mensagemExibir("A T E N Ç Ã O", "Atualização Realizada com Sucesso !", this);
        } catch (JSONException ex) {
            ex.printStackTrace();
            Uteis.mensagemExibir("Mensagem de Erro", ex.getMessage(), this);
        }catch (Exception ex) {
            ex.printStackTrace();
            Uteis.mensagemExibir("Mensagem de Erro", ex.getMessage(), this);
        }
        return recadosList;
    }

    /**
     * View references bound in onCreate and read by the listeners and the download code.
     */
    Button      btnSair;
    Button      btnReceber;
    Button      btnEnviar;
    Button      btnTestarConexao;
    EditText    txtCodVendedor;
    TextView    lblTextView1;

    /**
     * Seller code taken from the launching intent; null when no extras were passed.
     */
    String      idUsuario;
    /**
     * Request code 1 passed to startActivityForResult in chamaTransmitir.
     */
    public      final int TELA_ENVIARPEDIDOS = 1;
    /**
     * Starts as an empty string so the admin check in onCreate has a value when the intent brings
     * no extras.
     */
    String      nomeUsuario             ="";
    /**
     * Copied from the parameters by receberDadosServidor and read by gruposJSON; it stays 0 until
     * a download starts, and any positive value makes the groups import clear the order headers.
     */
    int         limparPedidos           = 0;
}
