/*
 * Shows a client form that creates a new client or edits the one whose code arrives in the
 * "codCliente" extra, and saves it through ClientesDao. Picking a state in the UF spinner reloads
 * the city spinner from the cidades table. When editing, buscaCliente fills the fields and selects
 * the stored state, and the first city load then selects the stored city. Saving first passes
 * validaCampos, then takes the next free code for a new client or updates the existing one.
 * verificarParametros runs last in onCreate and disables saving unless the parameters allow client
 * registration.
 */
package br.com.braderen.diamantemobile;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import br.com.braderen.diamantemobile.dao.CidadesDao;
import br.com.braderen.diamantemobile.dao.ClientesDao;
import br.com.braderen.diamantemobile.dao.ParametrosDao;
import br.com.braderen.diamantemobile.pojos.Cidades;
import br.com.braderen.diamantemobile.pojos.Clientes;
import br.com.braderen.diamantemobile.pojos.Parametros;
import br.com.braderen.diamantemobile.util.Uteis;

import java.util.ArrayList;
import java.util.List;

public class ClientesActivity extends AppCompatActivity {

    EditText txtNome;
    EditText txtEndereco;
    EditText txtBairro;
    Spinner txtCidade;
    Spinner txtUF;
    EditText txtTelefone;
    EditText txtCPFCNPJ;
    EditText txtRG_INSCRICAO;
    EditText txtLimite;
    EditText txtEmail;
    EditText txtContato;
    EditText txtCep;
    EditText txtNumero;


    /**
     * Request code passed to startActivityForResult when opening ReceberActivity.
     */
    public final int TELA_RECEBER = 1;

    Button btnSalvar;
    TextView lblCodCliente;
    /**
     * Counts calls to CarregaCidades; only the first call applies _cidadeInicial, so later state
     * changes do not try to reselect the client's stored city.
     */
    int QteVezesCarregaCidades = 0;
    /**
     * City name of the loaded client, set by buscaCliente and consumed by the first CarregaCidades
     * call.
     */
    String _cidadeInicial = "";
    String nomeEstadoSelecionado = "";
    String nomeCidadeSelecionada = "";
    /**
     * Saved as the client's new-client flag: "1" after a code is generated in salvar, the stored
     * value after buscaCliente, "0" after limpaCampos.
     */
    String clienteNovo = "";


    String[] mArrayCidades;
    /**
     * Last cadastrarClientes value read from the parameters table; 0, including when no row is
     * read, keeps the save button disabled.
     */
    int cadastrarClientes =0;
    String estados = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clientes);

        Log.i("entru","novo");

        lblCodCliente = (TextView) findViewById(R.id.activity_clientes_txtCodCliente);
        txtNome = (EditText) findViewById(R.id.activity_clientes_txtNome);
        txtEndereco = (EditText) findViewById(R.id.activity_clientes_txtEndereco);
        txtBairro = (EditText) findViewById(R.id.activity_clientes_txtBairro);
        txtCidade = (Spinner) findViewById(R.id.activity_clientes_txtCidade);
        txtUF = (Spinner) findViewById(R.id.activity_clientes_txtUF);
        txtTelefone = (EditText) findViewById(R.id.activity_clientes_txtTelefone);
        txtCPFCNPJ = (EditText) findViewById(R.id.activity_clientes_txtCPFCNPJ);
        txtRG_INSCRICAO = (EditText) findViewById(R.id.activity_clientes_txtRG_INSCRICAO);
        txtLimite = (EditText) findViewById(R.id.activity_clientes_txtLimite);
        txtEmail = (EditText) findViewById(R.id.activity_clientes_txtEmail);
        txtContato = (EditText) findViewById(R.id.activity_clientes_txtContato);
         Log.i("cep","antes");
        txtCep = (EditText)findViewById(R.id.activity_clientes_txtCep);
        txtNumero = (EditText)findViewById(R.id.activity_clientes_txtnumero);
        Log.i("cep","deposi");

        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(ClientesActivity.this,R.array.estados,
                android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // Adapter para o spinner do Estado
        txtUF.setAdapter(adapter);
        // Each state selection rebuilds the city list for that state and records the state name
        // that salvar and validaCampos use.
        txtUF.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The city list is reloaded before the state name is stored.
                CarregaCidades(parent.getItemAtPosition(position).toString());
                nomeEstadoSelecionado = parent.getItemAtPosition(position).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        //Verifica se veio por parametro, a variavel codCliente
        Intent i = getIntent();
        if(i != null) {
            Bundle bundle = i.getExtras();
            if(bundle != null) {
                String codCliente = bundle.getString("codCliente");
                lblCodCliente.setText(codCliente);

            }
        }

        Log.i("buscacliente","antes");
        // A non-empty code means edit mode, so the stored record is loaded into the form before
        // the save button and parameters are set up.
        if (!lblCodCliente.getText().toString().isEmpty()) {
            buscaCliente();
        }
        Log.i("buscacliente","depois");


        btnSalvar = (Button) findViewById(R.id.activity_clientes_btnSalvar);

        btnSalvar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(validaCampos()) {
                    salvar(v);
                }
            }
        });

       // Runs after buscaCliente, so even an opened existing client cannot be saved when the
       // parameter is 0.
       verificarParametros();

       if(cadastrarClientes==0){
           btnSalvar.setEnabled(false);
       }

    }

    /**
     * Selects the first entry of array_spinner equal to value; the array must be in the same order
     * as the spinner's adapter so the index matches. With no match the selection is left
     * unchanged.
     */
    public void SetaValorNoSpinner(Spinner spinner, String[] array_spinner,String value){

        for(int i=0;i<array_spinner.length;i++){

            if (array_spinner[i].toString().equals(value)){
                spinner.setSelection(i);
                break;
            }
        }
    }

    /**
     * Replaces the city adapter with the cities of uf. The listener keeps nomeCidadeSelecionada in
     * step with the spinner, which is what salvar stores.
     */
    public void CarregaCidades(String uf) {
        //Adapter para o spinner da Cidade
        ArrayAdapter adapter = new ArrayAdapter(ClientesActivity.this, android.R.layout.simple_spinner_item, RetornaListaCidades(uf));
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        txtCidade.setAdapter(adapter);
        txtCidade.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                nomeCidadeSelecionada = parent.getItemAtPosition(position).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Only the first load selects the client's stored city; mArrayCidades was refilled by
        // RetornaListaCidades just above for the same state.
        if (QteVezesCarregaCidades == 0) {
            SetaValorNoSpinner(txtCidade, mArrayCidades, _cidadeInicial);
        }

        QteVezesCarregaCidades = QteVezesCarregaCidades + 1;
    }

    //Carrega o array com os Nomes Cidades
    private String[] RetornaListaCidades(String uf) {
        CidadesDao dao = null;
        String lista[] = null;
        mArrayCidades = null;

        try {

            dao = new CidadesDao(ClientesActivity.this);
            // Single quotes in uf are doubled before being placed inside the SQL literal, e.g. a'b
            // becomes 'a''b'.
            List<Cidades> cidades = dao.listar_list("select nome_cidade from cidades  WHERE uf = '" + uf.replace("'", "''") + "'");

            lista = new String[cidades.size()];
            mArrayCidades = new String[cidades.size()];

            int i = 0;
            for (Cidades cidade : cidades) {
                lista[i] = cidade.getNomeCidade();
                mArrayCidades[i] = cidade.getNomeCidade();
                i++;
            }
        } catch (Exception e) {
        } finally {
            if (dao != null) {
                dao.close();
            }
        }

        return lista;
    }

    //Retorna as Cidades
    private String RetornaCodCidade(String uf, String nomecidade) {
        String _cidade = "";

        CidadesDao dao = null;

        try {
            dao = new CidadesDao(ClientesActivity.this);
            List<Cidades> cidades = dao.listar_codcidade("select codcidade from cidades  WHERE uf = '" + uf.replace("'", "''") + "' and nome_cidade = '" + nomecidade.replace("'", "''") + "'");

            for (Cidades cidade : cidades) {
                _cidade = cidade.getCodCidade();
            }
        } catch (Exception e) {
        } finally {
            if (dao != null) {
                dao.close();
            }
        }

        return _cidade;
    }

    /**
     * Opens ReceberActivity for this client, passing its code and the name currently typed.
     */
    public void chamaReceber() {
        //enviar Parametro
        Bundle params = new Bundle();
        params.putString("codCliente", lblCodCliente.getText().toString());
        params.putString("nomeCliente",txtNome.getText().toString());

        Intent intent = new Intent(ClientesActivity.this,ReceberActivity.class);
        intent.putExtras(params);
        startActivityForResult(intent,TELA_RECEBER);
    }

    /**
     * Inserts when the code label is empty and updates otherwise. On success the form is cleared
     * but the code label keeps its value, so a following save updates that same record.
     */
    private void salvar(View view) {

        ClientesDao dao = null;
        boolean isUpdate = true;

        try {
            dao = new ClientesDao(ClientesActivity.this);

            //Pega o Maior codigo da lista de cliente e acrescenta mais 1
            Log.i("codcliente",lblCodCliente.getText().toString());
            // Empty label means a new client: the code becomes max(_id) + 1, e.g. max 41 gives 42.
            if(lblCodCliente.getText().toString().isEmpty()) {

                isUpdate = false;

                Log.i("vasio",lblCodCliente.getText().toString());
                Cursor resultadoCliente = dao.listar_list("select max(_id) from clientes");

                //se for nulo, ou seja, sem resultado, começa com codigo 1

                if(resultadoCliente.getCount()>0) {
                    resultadoCliente.moveToFirst();
                    // The new code is written into the label; a save that fails later empties it
                    // again, so the next attempt is still an insert.
                    lblCodCliente.setText(String.valueOf(resultadoCliente.getInt(0) + 1));
                }
                else
                {
                    lblCodCliente.setText("1");
                }

                clienteNovo="1";
                resultadoCliente.close();
            }


            Clientes cliente = new Clientes();
            // Any exception from here on, including a limit that Double.parseDouble cannot read
            // such as "1.500,00", reaches the catch, which shows the message and empties a
            // generated code again.
            cliente.setCodCliente(Long.parseLong(lblCodCliente.getText().toString().toUpperCase()));
            // Name, address, number and neighbourhood are stored in upper case; phone, documents,
            // email, contact and CEP are stored as typed.
            cliente.setNomeCliente(txtNome.getText().toString().toUpperCase());
            cliente.setEnderecoCliente(txtEndereco.getText().toString().toUpperCase());
            cliente.setNumeroCliente(txtNumero.getText().toString().toUpperCase());
            cliente.setBairroCliente(txtBairro.getText().toString().toUpperCase());
            cliente.setCidadeCliente(nomeCidadeSelecionada);
            cliente.setUfCliente(nomeEstadoSelecionado);
            // The city code comes from the selected state and city names, giving "" when no city
            // row matches.
            cliente.setCodcidade(RetornaCodCidade(nomeEstadoSelecionado, nomeCidadeSelecionada));
            cliente.setTelefoneCliente(txtTelefone.getText().toString());
            cliente.setCpfCnpjCliente(txtCPFCNPJ.getText().toString());
            cliente.setRgInscricaoCliente(txtRG_INSCRICAO.getText().toString());
            cliente.setLimiteCreditoCliente(Double.parseDouble(txtLimite.getText().toString()));
            cliente.setLimiteUsadoCliente(0.0);
            cliente.setTipoPrecoCliente("0");
            cliente.setCliente_Novo(Integer.parseInt(clienteNovo));
            cliente.setEmail(txtEmail.getText().toString());
            cliente.setContato(txtContato.getText().toString());
            cliente.setCep(txtCep.getText().toString());

            if (isUpdate) {
                dao.atualizar(cliente);
            } else {
                dao.inserir(cliente);
            }

            Toast.makeText(ClientesActivity.this, "Registro Salvo !", Toast.LENGTH_SHORT).show();
            limpaCampos();
        } catch (Exception e) {
            if (!isUpdate)
                lblCodCliente.setText("");
            Uteis.mensagemExibir("Erro", e.getMessage().toString(), ClientesActivity.this);
        } finally {
            if (dao != null) {
                dao.close();
            }
        }
    }

    /**
     * Checks the required fields in a fixed order and shows a message for the first empty one
     * only. Email and contact are not checked.
     */
    private boolean validaCampos(){
        if(txtNome.getText().toString().isEmpty())
        {
            Uteis.mensagemExibir("A T E N Ç Ã O", "Informe o Nome", ClientesActivity.this);
            return false;
        }
        else
        if(txtEndereco.getText().toString().isEmpty())
        {
            Uteis.mensagemExibir("A T E N Ç Ã O", "Informe o Endereço", ClientesActivity.this);
            return false;
        }
        else
        if(txtBairro.getText().toString().isEmpty())
        {
            Uteis.mensagemExibir("A T E N Ç Ã O", "Informe o Bairro", ClientesActivity.this);
            return false;
        }
        else
        if(nomeCidadeSelecionada.toString().isEmpty())
        {
            Uteis.mensagemExibir("A T E N Ç Ã O", "Informe o Cidade", ClientesActivity.this);
            return false;
        }
        else
        if(nomeEstadoSelecionado.toString().isEmpty())
        {
            Uteis.mensagemExibir("A T E N Ç Ã O", "Informe o Estado", ClientesActivity.this);
            return false;
        }
        else
        if(txtTelefone.getText().toString().isEmpty())
        {
            Uteis.mensagemExibir("A T E N Ç Ã O", "Informe o Telefone", ClientesActivity.this);
            return false;
        }
        else
        if(txtCPFCNPJ.getText().toString().isEmpty())
        {
            Uteis.mensagemExibir("A T E N Ç Ã O", "Informe o CPF/CNPJ", ClientesActivity.this);
            return false;
        }
        else
        if(txtRG_INSCRICAO.getText().toString().isEmpty())
        {
            Uteis.mensagemExibir("A T E N Ç Ã O", "Informe o RG/I.E.", ClientesActivity.this);
            return false;
        }
        else
        if(txtLimite.getText().toString().isEmpty())
        {
            Uteis.mensagemExibir("A T E N Ç Ã O", "Informe o Limite do Cliente", ClientesActivity.this);
            return false;
        }

        else
        if(txtCep.getText().toString().isEmpty())
        {
            Uteis.mensagemExibir("A T E N Ç Ã O", "Informe o CEP ", ClientesActivity.this);
            return false;
        }

        else
        if(txtNumero.getText().toString().isEmpty())
        {
            Uteis.mensagemExibir("A T E N Ç Ã O", "Informe o Numero ", ClientesActivity.this);
            return false;
        }

        else
            return true;
    }

    /**
     * Clears the text fields and resets clienteNovo; the spinners and the code label keep their
     * values.
     */
    private void limpaCampos() {
        txtNome.setText("");
        txtEndereco.setText("");
        txtBairro.setText("");
        txtTelefone.setText("");
        txtCPFCNPJ.setText("");
        txtRG_INSCRICAO.setText("");
        txtLimite.setText("");
        txtEmail.setText("");
        txtContato.setText("");
        txtCep.setText("");
        txtNumero.setText("");
        clienteNovo ="0";
    }

    /**
     * Loads the client whose code is in the label and fills the form. The stored city goes to
     * _cidadeInicial instead of the spinner, because the city list exists only after a state is
     * chosen.
     */
    private void buscaCliente() {
        ClientesDao dao = null;
        String ufCliente = "";

        _cidadeInicial = "";

        try {
            Clientes clientes = new Clientes();
            dao = new ClientesDao(ClientesActivity.this);
            // Long.parseLong throws on a non-numeric code, which ends in the catch and the error
            // dialog.
            clientes = dao.buscarPorId(Long.parseLong(lblCodCliente.getText().toString()));



            // A null code means no record was found, so the form stays empty and no state is
            // selected.
            if (clientes.getCodCliente() != null) {
                txtNome.setText(clientes.getNomeCliente().toString());
                txtEndereco.setText(clientes.getEnderecoCliente().toString());
                txtBairro.setText(clientes.getBairroCliente().toString());
                _cidadeInicial = clientes.getCidadeCliente().toString();
                ufCliente = clientes.getUfCliente().toString();
                txtTelefone.setText(clientes.getTelefoneCliente());
                txtCPFCNPJ.setText(clientes.getCpfCnpjCliente().toString());
                txtRG_INSCRICAO.setText(clientes.getRgInscricaoCliente().toString());
                txtLimite.setText(clientes.getLimiteCreditoCliente().toString());
                clienteNovo = clientes.getCliente_Novo().toString();
                Log.i("novo",clientes.getCliente_Novo().toString());
                txtEmail.setText(clientes.getEmail().toString());
                txtContato.setText(clientes.getContato().toString());
                Log.i("cep",clientes.getCep().toString());
                txtCep.setText(clientes.getCep().toString());
                Log.i("passou",clientes.getCep().toString());
                txtNumero.setText(clientes.getNumeroCliente().toString());
                Log.i("passou",clientes.getCep().toString());


            }

            // Selecting the state lets its listener load that state's cities, and that first load
            // applies _cidadeInicial.
            if (!ufCliente.equals("")) {
                SetaValorNoSpinner(txtUF, getResources().getStringArray(R.array.estados), ufCliente);

                Log.i(" SetaValorNoSpinner","txtUF");


            }

        } catch (Exception e) {
            Uteis.mensagemExibir("Erro", e.getMessage().toString(), ClientesActivity.this);
        } finally {
            if (dao != null) {
                dao.close();
            }
        }

    }

    /**
     * Reads every parameter row; cadastrarClientes ends up holding the value of the last row. An
     * error shows a dialog and leaves the previous value.
     */
    public void verificarParametros() {

        ParametrosDao dao = null;

        try {
            dao = new ParametrosDao(this);
            List<Parametros> parametrosList = new ArrayList<>();
            parametrosList = dao.listar();
            for (int i = 0; i < parametrosList.size(); i++) {

                cadastrarClientes = (parametrosList.get(i).getCadastrarClientes());

            }


        } catch (Exception e) {
            Uteis.mensagemExibir("Mensagem de Erro !", "Ocorreu um erro ao Listar Parâmetros!", ClientesActivity.this);
        } finally {
            if (dao != null) {
                dao.close();
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.clientes, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.itemContasReceber) {

            // Receivables are opened only for a client that has a code; the menu event is consumed
            // either way.
            if (!lblCodCliente.getText().toString().isEmpty())
            {
                chamaReceber();
            }

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void ArrayEstado(){



    }
}
