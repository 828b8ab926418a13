/*
 * Edits a settings record. onCreate fills the form from the launching intent's extras. The Save
 * button validates the fields, asks for confirmation and then writes the record through
 * ParametrosDao. The test button sends the CNPJ and terminal id to a validation URL, and the reply
 * comes back through RespostaJSon. Whether a save inserts or updates depends only on whether the
 * id view holds text, so an id copied in from the extras turns a later save into an update.
 */
package br.com.braderen.diamantemobile;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import br.com.braderen.diamantemobile.dao.ParametrosDao;
import br.com.braderen.diamantemobile.pojos.Parametros;
import br.com.braderen.diamantemobile.remoto.Tarefa;
import br.com.braderen.diamantemobile.remoto.TarefaInterface;
import br.com.braderen.diamantemobile.util.Uteis;

/**
 * Implements TarefaInterface so the activity can hand itself to Tarefa and receive the connection
 * test reply in RespostaJSon.
 */
public class ParametrosActivity extends Activity implements TarefaInterface {

	EditText txtCNPJ,
			 txtNomeEmpresa,
             txtIpServer,
             txtDescontoMaximo;
    Button   btnSalvar,
	         btnSair,
	         btnTestarConexao;
    /**
     * Both views are filled only from the intent extras in onCreate; salvar treats an empty txtId
     * as a new record and any text as the id of an existing one.
     */
    TextView txtId,
             txtIdTerminal;
    /**
     * Each box mirrors an int option where 1 means checked; onCreate reads that encoding and
     * salvar writes it back.
     */
    CheckBox chkAlterarPrecoVenda,
             chkServidorLocal,
             chkMostrarPrecoMinimo,
             chkCadastrarClientes,
             chkTodosClientes,
             chkLimparPedidos,
             chkTipoPrecoCliente,
             chkContaCorrente,
             chkVerificarEstoque;

      
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_parametros);
		
		//carrega variaveis com as telas
		txtCNPJ               = (EditText)findViewById(R.id.activity_parametros_txtCnpjEmpresa);
		txtNomeEmpresa        = (EditText)findViewById(R.id.activity_parametros_txtNomeEmpresa);
		txtDescontoMaximo     = (EditText)findViewById(R.id.activity_parametros_txtDescontoMaximo);
		txtId                 = (TextView)findViewById(R.id.activity_parametros_txtId);
		txtIdTerminal         = (TextView)findViewById(R.id.activity_parametros_txtIdTerminal);
		chkAlterarPrecoVenda  = (CheckBox)findViewById(R.id.activity_parametros_chkAlterarPrecoVenda);
		chkServidorLocal      = (CheckBox)findViewById(R.id.activity_parametros_chkServidorLocal);
		chkVerificarEstoque   = (CheckBox)findViewById(R.id.activity_parametros_chkVerificarEstoque);
		chkMostrarPrecoMinimo = (CheckBox)findViewById(R.id.activity_parametros_chkMostarPrecoMinimo);
		chkCadastrarClientes  = (CheckBox)findViewById(R.id.activity_parametros_chkCadastrarClientes);
		chkTodosClientes      = (CheckBox)findViewById(R.id.activity_parametros_chkTodosClientes);
		chkLimparPedidos      = (CheckBox)findViewById(R.id.activity_parametros_chkLimparPedidos);
		chkTipoPrecoCliente   = (CheckBox)findViewById(R.id.activity_parametros_chkTipoPreco);
		chkContaCorrente      = (CheckBox)findViewById(R.id.activity_parametros_chkContaCorrente);
		txtIpServer           =  (EditText)findViewById(R.id.activity_parametros_txtIpServer);

		
		
		// This object only carries the extras on their way into the views; salvar builds a fresh
		// one from the views and never reuses it.
		Parametros parametros = new Parametros();
		
		// recupera valores, caso existam
		Intent intent = getIntent();
		
		if(intent != null){
			Log.v("paramentros:","antes");
			Bundle bundle = intent.getExtras();
			Log.v("aparamentro:","apos");
			if(bundle != null){
				Log.v("bundle:","entrou");
				// Bundle returns defaults for absent keys: 0 from getLong, getInt and getDouble,
				// and null from getString. So if extras exist but "id" is missing, txtId shows "0"
				// and a later save goes to atualizar.
				parametros.setIdParametros(bundle.getLong("id"));	
				parametros.setCnpjEmpresa(bundle.getString("cnpj"));
				parametros.setNomeEmpresa(bundle.getString("nome"));
				parametros.setDescontMaximo(bundle.getDouble("desconto"));
				parametros.setAlterarPrecoVenda(bundle.getInt("alterarprecovenda"));
				parametros.setMostrarPrecoMinimmo(bundle.getInt("mostrar_precominimo"));
				parametros.setCadastrarClientes(bundle.getInt("cadastrar_clientes"));
				parametros.setTodosClientes(bundle.getInt("todos_clientes"));
				parametros.setLimparPedidos(bundle.getInt("limpar_pedidos"));
				parametros.setVerificarEstoque(bundle.getInt("verificar_estoque"));
				parametros.setIdTerminal(bundle.getString("idterminal"));
				parametros.setIpServer(bundle.getString("ipserver"));
				parametros.setServidorLocal((bundle.getInt("servidorlocal")));
				parametros.setTipoPreco((bundle.getInt("tipo_preco")));
				parametros.setConta_corrente(bundle.getInt("conta_corrente"));
				
				//seta valores na tela 
				txtId.setText(parametros.getIdParametros().toString());
				txtNomeEmpresa.setText(parametros.getNomeEmpresa().toString());
				txtCNPJ.setText(parametros.getCnpjEmpresa().toString());
				txtDescontoMaximo.setText(parametros.getDescontMaximo().toString());
				txtIdTerminal.setText(parametros.getIdTerminal().toString());
				txtIpServer.setText(parametros.getIpServer().toString());
				
				
				//checkbox
				
				if(parametros.getAlterarPrecoVenda() == 1)
					chkAlterarPrecoVenda.setChecked(true);
				else
					chkAlterarPrecoVenda.setChecked(false);
				
				if(parametros.getServidorLocal() == 1)
					chkServidorLocal.setChecked(true);
				else
					chkServidorLocal.setChecked(false);
				
				if(parametros.getMostrarPrecoMinimmo() == 1)
					chkMostrarPrecoMinimo.setChecked(true);
				else
					chkMostrarPrecoMinimo.setChecked(false);
				
				if(parametros.getCadastrarClientes() == 1)
					chkCadastrarClientes.setChecked(true);
				else
					chkCadastrarClientes.setChecked(false);
				
				if(parametros.getTodosClientes() == 1)
					chkTodosClientes.setChecked(true);
				else
					chkTodosClientes.setChecked(false);
				
				if(parametros.getLimparPedidos() == 1)
					chkLimparPedidos.setChecked(true);
				else
					chkLimparPedidos.setChecked(false);
				
				if(parametros.getVerificarEstoque() == 1)
					chkVerificarEstoque.setChecked(true);
				else
					chkVerificarEstoque.setChecked(false);
				
				if(parametros.getTipoPreco() == 1)
					chkTipoPrecoCliente.setChecked(true);
				else
					chkTipoPrecoCliente.setChecked(false);
				
				
				// Read once into a final local so the same value drives both the checkbox and the
				// log line below.
				final Integer conta_Corrente = parametros.getConta_corrente();
				if(conta_Corrente  == 1)
					chkContaCorrente.setChecked(true);
				else
					chkContaCorrente.setChecked(false);
				
				    Log.i("clicado9:",""+conta_Corrente);		
			}
		}
		
		//ação dos botoes
		btnTestarConexao  = (Button)findViewById(R.id.activity_parametros_btnTestarConexao);
		// The terminal id is sent with the request, so the test is refused while it is empty. The
		// CNPJ is not checked here and goes out as "" when blank.
		btnTestarConexao.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View view) {
				if (txtIdTerminal.getText().toString().isEmpty()) {
					Toast.makeText(getApplicationContext(),
							"Preecher IdTerminal !", Toast.LENGTH_SHORT).show();
				} else {
				testarConexao(view);
			  }
			}
		});
		
		btnSair = (Button)findViewById(R.id.activity_parametros_btnSair);
		btnSair.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View view) {
				voltar(view);
			}
		});
		
		btnSalvar = (Button)findViewById(R.id.activity_parametros_btnSalvar);
		btnSalvar.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View view) {
				// salvar is reached only through the Yes button of the dialog built in confirmar;
				// a failed validation shows its own message and stops here.
				if(validaCampos()){
					confirmar(view);
				}
			}
		});
		
	}

	/**
	 * Checks required fields in order and reports only the first empty one. It checks emptiness
	 * only, so a discount such as "abc" or "," passes here and salvar reports it.
	 */
	private boolean validaCampos() {
		if(txtCNPJ.getText().toString().isEmpty()){
			Uteis.mensagemExibir("A T E N Ç Ã O", "Informe o CNPJ da Empresa" , ParametrosActivity.this);
	        return false;
		}
		else if(txtNomeEmpresa.getText().toString().isEmpty()){
			Uteis.mensagemExibir("A T E N Ç Ã O", "Informe o Nome da Empresa" , ParametrosActivity.this);
	        return false;
		}
		else if(txtIdTerminal.getText().toString().isEmpty()){
			Uteis.mensagemExibir("A T E N Ç Ã O", "Informe o ID do Terminal " , ParametrosActivity.this);
	        return false;
		}
		else if(txtDescontoMaximo.getText().toString().isEmpty()){
			Uteis.mensagemExibir("A T E N Ç Ã O", "Informe o Desconto Máximo" , ParametrosActivity.this);
	        return false;
		}
		
     return true;	
	}
	
/**
 * Builds a Yes/No dialog. Yes runs salvar, while the empty No handler just lets the dialog close
 * and leaves the typed values in the form.
 */
private void confirmar(View view) {
		
		AlertDialog.Builder alerta = new AlertDialog.Builder(this);
		alerta.setIcon(android.R.drawable.ic_dialog_alert);
		alerta.setTitle("Confirmação");
		alerta.setMessage("Confirma as Informações ?");
		alerta.setPositiveButton("Sim", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				salvar();
			}
		});
		alerta.setNegativeButton("Não", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				
			}
		});
		
		alerta.show();
	}

	
	/**
	 * Closes the screen without saving, so any edits made since opening are dropped.
	 */
	public void voltar(View view){
		
		finish();
	}
	
	public void salvar(){
		Log.v("salvar", "ENTROU");
		Parametros parametros = new Parametros();
		// txtId only ever holds what onCreate copied from the "id" extra, so parseLong receives
		// that number. For example "7" sets id 7, which is then passed to atualizar below.
		if(!txtId.getText().toString().isEmpty()) 
		{
	
			parametros.setIdParametros(Long.parseLong(txtId.getText().toString()));
		}
		
	    Log.v("salvar", "INSERIR2");
		parametros.setCnpjEmpresa(txtCNPJ.getText().toString());
		parametros.setNomeEmpresa(txtNomeEmpresa.getText().toString());
		// A non-numeric discount shows an error dialog and saves nothing.
		try {
			parametros.setDescontMaximo(Double.parseDouble(txtDescontoMaximo.getText().toString()));
		} catch (NumberFormatException e) {
			Uteis.mensagemExibir("Mensagem de Erro", e.getMessage(), this);
			return;
		}
		parametros.setIdTerminal(txtIdTerminal.getText().toString());
		parametros.setIpServer(txtIpServer.getText().toString());
		
		// Every checkbox is stored as 1 or 0, the same encoding onCreate reads back when the form
		// is reopened.
		if(chkAlterarPrecoVenda.isChecked())
			parametros.setAlterarPrecoVenda(1);
		else
			parametros.setAlterarPrecoVenda(0);
		
		if(chkServidorLocal.isChecked())
			parametros.setServidorLocal(1);
		else
			parametros.setServidorLocal(0);
		
		if(chkMostrarPrecoMinimo.isChecked())
			parametros.setMostrarPrecoMinimmo(1);
		else
			parametros.setMostrarPrecoMinimmo(0);
		
		if(chkCadastrarClientes.isChecked())
			parametros.setCadastrarClientes(1);
		else
			parametros.setCadastrarClientes(0);
		
		if(chkTodosClientes.isChecked())
			parametros.setTodosClientes(1);
		else
			parametros.setTodosClientes(0);
		
		if(chkLimparPedidos.isChecked())
			parametros.setLimparPedidos(1);
		else
			parametros.setLimparPedidos(0);
		
		if(chkVerificarEstoque.isChecked())
			parametros.setVerificarEstoque(1);
		else
			parametros.setVerificarEstoque(0);
		
		if(chkTipoPrecoCliente.isChecked())
			parametros.setTipoPreco(1);
		else
			parametros.setTipoPreco(0);
		
		if(chkContaCorrente.isChecked())
			parametros.setConta_corrente(1);
		else
			parametros.setConta_corrente(0);						
		
		
		// dao is declared outside the try so finally can close it whether inserir or atualizar
		// succeeds or throws. The null check covers a constructor that threw before assigning it.
		ParametrosDao dao = null;
		try{
			dao = new ParametrosDao(this);
			// The same emptiness test as the id parse above chooses the write: an empty id inserts
			// and any id updates.
			if(txtId.getText().toString().isEmpty()){
				  Log.v("salvar", "INSERIR");
				dao.inserir(parametros);
			}else{
			    dao.atualizar(parametros);
			    Log.v("salvar", "dao ATUALIZAR");
			}
			
		    // The toast and finish run only after a write that did not throw. On an exception the
		    // dialog shows e.getMessage() and the form stays open with its values for another try.
		    Toast.makeText(this, "Registro Salvo com Sucesso ", Toast.LENGTH_SHORT).show();
			finish();
		}catch(Exception e){
			Uteis.mensagemExibir("Mensagem de Erro", e.getMessage(), this);
		}finally{
			if(dao != null)
				dao.close();
		}
		
	}

	public void testarConexao(View view) {
		String strURL;
		
		if(chkServidorLocal.isChecked())
			strURL = txtIpServer.getText().toString()+"/json/json_valida.php";
		else
			strURL = "https://www.servidor-vendas.example/json/json_valida.php";
		
		if(strURL.toString().isEmpty()){
			Toast.makeText(this,"Informe a URL do Servidor:!", Toast.LENGTH_LONG).show();
		}else{
			// The seven strings are positional: the URL first, the CNPJ fifth and the terminal id
			// seventh. The activity is passed twice, as the Activity and as the TarefaInterface
			// that receives the reply.
			new Tarefa(this,this).execute(strURL,"get-json","","01",txtCNPJ.getText().toString(),"",txtIdTerminal.getText().toString());
		}
	}

	/**
	 * Compares the trimmed reply with three literal values, each with its own toast. Any other
	 * non-empty text shows nothing, while an empty reply is treated as a failed connection and
	 * shown in a dialog. The reply is returned unchanged.
	 */
	@Override
	public String RespostaJSon(String resposta, String nomeTabela) {
	
		if(!resposta.toString().isEmpty()){
			if("VASIO".equals(resposta.toString().trim())){
				Toast.makeText(this, "Conexão Ok --> CNPJ não habilitado !", Toast.LENGTH_LONG).show();
			}else if("INVALIDO".equals(resposta.toString().trim())){
				Toast.makeText(this, "Conexão Ok --> Terminal Inválido !", Toast.LENGTH_LONG).show();
			}else if("OK".equals(resposta.toString().trim())){
				Toast.makeText(this, "Conexão Ok !", Toast.LENGTH_LONG).show();
			}
		}
		else{
			Uteis.mensagemExibir("A T E N Ç Ã O", "Não foi possivel conectar com o Servidor !", ParametrosActivity.this);
		}
		
		return resposta;
	}
}
