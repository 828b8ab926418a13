/*
 * Lists the orders in pedidos_cab that are not yet marked sent, lets the user tick some, and posts
 * their headers and items as JSON arrays to a server through Tarefa. Tarefa answers each post
 * through RespostaJSon, which shows the result and, once both tables report success, marks the
 * batch as sent. The user must first press Conectar; Enviar stays disabled until that validation
 * call gets "OK". The state of each order is kept in two columns: status_pedido 2 tags orders in
 * the batch being sent, and status_envio 1 marks orders the server accepted, which hides them from
 * the list. On start, any batch left tagged from an earlier unfinished send is released back to
 * pending.
 */
package br.com.braderen.diamantemobile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.SQLException;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import br.com.braderen.diamantemobile.dao.ClientesDao;
import br.com.braderen.diamantemobile.dao.ParametrosDao;
import br.com.braderen.diamantemobile.dao.Pedidos_CabDao;
import br.com.braderen.diamantemobile.dao.Pedidos_ItensDao;
import br.com.braderen.diamantemobile.pojos.Clientes;
import br.com.braderen.diamantemobile.pojos.Parametros;
import br.com.braderen.diamantemobile.pojos.Pedidos_Cab;
import br.com.braderen.diamantemobile.pojos.Pedidos_Itens;
import br.com.braderen.diamantemobile.remoto.Tarefa;
import br.com.braderen.diamantemobile.remoto.TarefaInterface;
import br.com.braderen.diamantemobile.util.Uteis;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EnviarPedidosActivity extends Activity implements TarefaInterface{

	/**
	 * Null when there are no pending orders; the Enviar handler returns early in that case. When
	 * set, it holds the list the checkboxes update.
	 */
	MyCustomAdapter dataAdapter = null;
	
	/* CARREGANDO PARA ENVIO DO CLIENTE NA CLASSE TAREFA . java */
	String clienteNovo = "";
	/**
	 * Shared scratch fields: generateJSONCab clears them for each order, buscaCliente fills them
	 * from the client row, and generateJSONCab then copies them into that order's JSON. They mean
	 * nothing outside that sequence.
	 */
	String endereco = "";
	String bairro = "";
	String cidade = "";
	String uf = "";
	String telefone = "";
	String codcidade = "";
	String numero = "";
	String  cep = "";
	String  email = "";
    String cpfcgc = "";
	String rgInscricao = "";
	/**
	 * "0.00" is the credit limit sent for any client whose data is not filled in by buscaCliente.
	 */
	String limite = "0.00";
	/* ==================================================================*/
	
	// VARIAVEIS ESTRUTURA  ******************************
	String idUsuario;
	String nomeUsuario;
	/******************************************************/
	
	Button btnConectar;
	Button btnEnviar;
	Button btnSair;
	/**
	 * Both are written only by the Enviar handler, which resets them, and by RespostaJSon;
	 * baixarPedidos reads them to decide whether the batch is finished.
	 */
	boolean erroEnviar = false;
	int respostasEnvio = 0;
  
	
	/*___________________________________________*/
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_enviar_pedidos);
		
		// VARIAVEIS ESTRUTURA  ******************************
			/* PEGAR INFORMACOES DA TELA ANTERIOR */
			Intent mIntent = getIntent();
			// Without the codVendedor extra, idUsuario stays null. The connect and send methods
			// all call toString on it, so this screen needs that extra before either button is
			// used.
			if(mIntent != null){ // VALIDAR CAMPOS.
				Bundle b = mIntent.getExtras();
		        if(b != null){ // VALIDAR CAMPOS.
			        Log.v("EnviarPedidos - Bundle idUsuaro:", ""+b.getString("codVendedor"));
			        Log.v("EnviarPedidos - Bundle nome:", ""+b.getString("nomeVendedor"));
			        
			        // ESSES ELEMENTOS SERÂO UTUILIZADOS PELA TODA TELA
			        idUsuario = b.getString("codVendedor");
			        nomeUsuario = b.getString("nomeVendedor");
		        } // VALIDOU BUNDLE != NULL
			} // VALIDOU INTENT != NULL			
		/******************************************************/
		
		// Botão CONECTAR ******************
		btnConectar = (Button) (findViewById(R.id.activity_enviar_btnConectar));
        btnConectar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Sends the validation request; its reply reaches RespostaJSon with an empty table
				// tag, and only an "OK" reply enables Enviar.
				conectar(); 
			}
		});
		
		// Runs before the list is built so that orders still tagged status_pedido 2 from an
		// interrupted or failed send go back to 0 and show up as pending again.
		liberarPedidos();
		
		displayListView();
		// Botão Enviar Pedidos. 
		checkButtonClick();	

	} // ACTIVITY CREATE.
  
    /* conectar*  ___________________________________________________ */
	private void conectar() {
		validarConexao("");
	}
	
	private void displayListView() {
		ArrayList<Pedidos_Cab> listaDePedidos = new ArrayList<Pedidos_Cab>();
		Pedidos_CabDao p = new Pedidos_CabDao(this);
		try {	
			// Pending means any status_envio other than 1, and only baixarPedidos writes 1, so an
			// order stays listed until both of its sends were accepted.
			listaDePedidos = (ArrayList<Pedidos_Cab>) p.listar_list("select * from pedidos_cab where status_envio <> 1");
			
		} catch (SQLException e) {
			e.printStackTrace();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		p.close();
		
		ListView listView = (ListView) findViewById(R.id.activity_enviar_listView1);
		// Assign adapter to ListView
		if(listaDePedidos.size()> 0){
		  dataAdapter = new MyCustomAdapter(this,
			   R.layout.enviar_pedidos_info, listaDePedidos);
		  listView.setAdapter(dataAdapter);
		} else {
		  dataAdapter = null;
		  listView.setAdapter(null);
		}
		
		// displayListView runs again after each finished batch, and each run replaces this
		// listener. A row click only shows a toast; selection happens through the row's checkbox.
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Pedidos_Cab pedido = (Pedidos_Cab) parent.getItemAtPosition(position);
				// Display the selected client information on a toast
				Toast.makeText(getApplicationContext(),
						"Clicked on Row: " + pedido.getNomeCliente(),
						Toast.LENGTH_LONG).show();
			}
		});
		
	} // displayListView *************************************************************
	
	private void checkButtonClick() {
		btnEnviar = (Button) findViewById(R.id.activity_enviar_btnEnviar);
		// Only the "OK" branch of RespostaJSon enables this button, and nothing shown disables it
		// again, so one validation allows any number of later sends.
		btnEnviar.setEnabled(false);
		btnEnviar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Sem pedidos pendentes não existe adapter
				if (dataAdapter == null) {
					return;
				}
				StringBuffer responseText = new StringBuffer();
				responseText.append("Pedidos selecionados...\n");

				List<Pedidos_Cab> listaAuxiliar = new ArrayList<Pedidos_Cab>();

				// Reads the adapter's own copy of the orders, whose selected flags the checkbox
				// listener in getView has been setting.
				ArrayList<Pedidos_Cab> listaDePedidos = dataAdapter.pedidosList;
				for (int i = 0; i < listaDePedidos.size(); i++) {
					Pedidos_Cab pedido = listaDePedidos.get(i);
					if (pedido.isSelected()) {
						responseText.append("\n" + pedido.getIdPedido());
						listaAuxiliar.add(pedido);
					}
				} // percorrer ArrayList FOR
				
				//  Alterar estatus do pedido_cab 
				//  para enviado (2) ao clicar no botão ENVIAR.
				marcarPedidos(listaAuxiliar);
			
				//  Listar os elementos das tabelas de Pedidos_Cab
				//  para montar o objeto JsON e enviar ao Servidor.
			
				try {
					// Items go out before headers, and the two sends are separate async tasks.
					// RespostaJSon sets erroEnviar when either table answers ERRO and counts the
					// other replies; baixarPedidos finalizes the batch once both tables answered
					// and neither answered ERRO, whichever reply comes last.
					erroEnviar = false;
					respostasEnvio = 0;
					// With nothing ticked, both generators still post an empty array "[]", and the
					// two replies are counted the same way as for a real batch.
					generateJSONItens(listaAuxiliar);
					generateJSONCab(listaAuxiliar);
				} catch (SQLException e) {
					e.printStackTrace();
				} catch (ParseException e) {
					e.printStackTrace();
				}
				 
			} // onClick
		});

	} // checkButtonClick *************************************************************
	
	@Override
	public String RespostaJSon(String resposta, String tabela) {
		Log.i("RepostaDonwload", resposta);
		Log.i("NomeTabela", tabela);
	 
		/*RETORNOS DO SERVIDOR
		  VASIO: CNPJ não habilitado
		  INVALIDO: Terminal não é Valido  
		  ERRO: Erro no envio  
		  OK: Deu tudo certo 
		*/	
		if(!resposta.toString().isEmpty()){
			if ("VASIO" .equals(resposta.toString().trim())){
				Toast.makeText(EnviarPedidosActivity.this, "Conexão Ok --> CNPJ não habilitado !", Toast.LENGTH_LONG).show();
			}else if ("INVALIDO" .equals(resposta.toString().trim())){
				Toast.makeText(EnviarPedidosActivity.this, "Conexão Ok --> Terminal Inválido !", Toast.LENGTH_LONG).show();
			} else if ("OK" .equals(resposta.toString().trim())){
				Toast.makeText(EnviarPedidosActivity.this, "Conexão Ok !", Toast.LENGTH_LONG).show();
				// The only place Enviar becomes usable.
				btnEnviar.setEnabled(true);
			} else if ("ERRO" .equals(resposta.toString().trim())){
				// erroEnviar is cleared when the next batch is sent.
				if ("pedidos_cab" .equals(tabela.toString()) ){
					erroEnviar = true;
					Uteis.mensagemExibir("A T E N Ç Ã O", "Erro ao Enviar Pedidos(Cab.)!", EnviarPedidosActivity.this );
				}else if ("pedidos_itens" .equals(tabela.toString()) ){
					Uteis.mensagemExibir("A T E N Ç Ã O", "Erro ao Enviar Pedidos(Itens)!", EnviarPedidosActivity.this );
					erroEnviar = true;
				}
			} else {
				if ("pedidos_cab" .equals(tabela.toString())){
					Log.i("RespostaJSon", "entrou else (pedidos_cab)");
					// Example: items reply first, so the count goes to 1 and baixarPedidos does
					// nothing; the header reply then brings it to 2 and the batch is finalized. An
					// ERRO on either table sets erroEnviar and blocks that step even if the other
					// reply succeeds.
					respostasEnvio++;
					baixarPedidos();
					Toast.makeText(EnviarPedidosActivity.this, "Dados Enviados =>" + tabela, Toast.LENGTH_LONG).show();
				} else if ("pedidos_itens" .equals(tabela.toString())){
					Log.i("RespostaJSon", "entrou else (pedidos_itens)");
					Log.i("baixarPedidos()", tabela);
					// The batch is finalized by whichever of the two success replies comes last.
					respostasEnvio++;
					baixarPedidos();
					Toast.makeText(EnviarPedidosActivity.this, "Dados Enviados =>" + tabela, Toast.LENGTH_LONG).show();
				}
				
			} 
		} else {
			Uteis.mensagemExibir("A T E N Ç Ã O", "Não foi possivel conectar com o Servidor !", EnviarPedidosActivity.this);
		}
		
		return resposta;
	}
	
	/**
	 * Tags the chosen orders with status_pedido 2, which is how baixarPedidos and liberarPedidos
	 * later find the batch. The update is run through listar_list, one statement per order id. Any
	 * exception ends the loop and is dropped without a message, so orders after the failing one
	 * stay untagged and will not be finalized.
	 */
	private void marcarPedidos(List<Pedidos_Cab> pedidosMarcados) {
		Pedidos_CabDao pedidoCabDao = new Pedidos_CabDao(this);
		Log.i("marcarPedidos()", "entrou");
		try{
			for (int i = 0; i < pedidosMarcados.size(); i++) {
				// ATUALIZA STATUS_PEDIDO PARA ENVIADO (Status_pedido = 2 // Status_envio = 0)
				pedidoCabDao.listar_list("update pedidos_cab set status_pedido = 2, status_envio = 0 where _id =" + pedidosMarcados.get(i).getIdPedido());
				Log.i("atualizou", pedidosMarcados.get(i).getIdPedido().toString() + "");
			} 
		} catch (Exception e) {

		} finally {
			pedidoCabDao.close();
		}
	} // marcarPedidos ***************************************************************

	/**
	 * Returns every tagged order to status_pedido 0 with status_envio 0. This also resets an order
	 * whose send had already succeeded, but that order was tagged only if its batch never reached
	 * baixarPedidos.
	 */
	private void liberarPedidos() {
		Pedidos_CabDao pedidoCabDao = new Pedidos_CabDao(this);
		try {
			// ZERAR STATUS_PEDIDO DOS PEDIDOS ENVIADOS (Status_pedido = 0 // Status_envio = 0)
			pedidoCabDao.listar_list("update pedidos_cab set status_pedido = 0, status_envio = 0 where status_pedido = 2");
		} catch (SQLException e) {
			e.printStackTrace();
		} catch (ParseException e) {
			e.printStackTrace();
		} finally {
			pedidoCabDao.close();
		}
	} 
	
	private void baixarPedidos() {
		Log.i("baixarPedidos()", "erroEnviar = " + erroEnviar);
		// Both success replies must have arrived with no ERRO in between; any other state returns
		// without touching the database.
		if(! erroEnviar && respostasEnvio == 2){
			Pedidos_CabDao pedidoCabDao = new Pedidos_CabDao(this);
			try {
				// ZERAR STATUS_PEDIDO DOS PEDIDOS ENVIADOS (Status_pedido = 0 // Status_envio = 1)
				pedidoCabDao.listar_list("update pedidos_cab set status_pedido = 0, status_envio = 1 where status_pedido = 2");
				displayListView();
			} catch (SQLException e) {
				e.printStackTrace();
			} catch (ParseException e) {
				e.printStackTrace();
			} finally {
				pedidoCabDao.close();
			}
			
		}

	} // baixarPedidos ***************************************************************
	
	/**
	 * Builds one JSON object per selected order from its header fields plus the client fields that
	 * buscaCliente loads. If a JSONException occurs, the loop stops there, but the objects built
	 * so far are still posted.
	 */
	private void generateJSONCab(List<Pedidos_Cab> listaAuxiliar) {
		
		JSONArray jArray = new JSONArray();
		try {
			Log.i("tam LISTA", "" + listaAuxiliar.size());
		
			for(int i=0; i<listaAuxiliar.size(); i++) {
				JSONObject json = new JSONObject();
				json.put("idpedido", listaAuxiliar.get(i).getIdPedido());
				json.put("codcliente", listaAuxiliar.get(i).getCodCliente());			
				// idUsuario is the vendor code from the intent extras; each header and each item
				// carries it.
				json.put("codVendedor", idUsuario.toString());
				json.put("nome", listaAuxiliar.get(i).getNomeCliente());
				json.put("tipo_preco", listaAuxiliar.get(i).getTipoPreco());
				json.put("subtotal", listaAuxiliar.get(i).getSubTotalPedido());
				json.put("total", listaAuxiliar.get(i).getTotalPedido());
				json.put("codpagamento", listaAuxiliar.get(i).getCodPagamento());
				json.put("obs", listaAuxiliar.get(i).getObservacaoPedido());
				json.put("tipo", listaAuxiliar.get(i).getTipo());

				Log.i("OBS:", listaAuxiliar.get(i).getObservacaoPedido().toString());
				Log.i("OBS:", "passei");
				/*puxar novo cliente */
				clienteNovo = "";
				// Every field that buscaCliente may fill is cleared before the lookup. An order
				// whose client is not flagged new, or cannot be loaded, therefore goes out with
				// blanks and limite "0.00" rather than the previous order's values.
				endereco = "";
				bairro = "";
				cidade = "" ;
				uf = "";
				telefone = "";
				cpfcgc = "";
				rgInscricao = "";
				limite = "0.00";
				codcidade = "";
				cep = "";
				numero = "";
				email = "";
				// The numeric client code is turned into a string here, and buscaCliente parses it
				// back to a long.
				buscaCliente(listaAuxiliar.get(i).getCodCliente()+"");
				/**/
				json.put("endereco", endereco);  
				json.put("bairro", bairro);
				json.put("cidade", cidade);
				json.put("uf", uf);
				json.put("telefone", telefone);
				json.put("cpfcgc", cpfcgc);
				json.put("rgInscricao", rgInscricao);
				json.put("limite", limite);
				json.put("codcidade", codcidade);
				json.put("cep", cep);
				json.put("numero", numero);
				json.put("email", email);
				jArray.put(json);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			Log.i("ERRO JSON-" + listaAuxiliar.size() + " ", e.getMessage());
		}

		enviarDadosServidorCab(jArray.toString());
	}
	
	/**
	 * Runs one items query per selected order and joins the results into one flat list, then turns
	 * each item into a JSON object keyed by its own idpedido. Any exception is only printed, and
	 * whatever array was built so far is still posted, so the server gets an items reply for every
	 * batch.
	 */
	private void generateJSONItens(List<Pedidos_Cab> listaAuxiliar) throws SQLException, ParseException {
		JSONArray jArray = new JSONArray();
		List<Pedidos_Itens> itens = new ArrayList<Pedidos_Itens>();
		List<Pedidos_Itens> itensAux = new ArrayList<Pedidos_Itens>();
		Log.i("genJSON2", "ENTROU");
		try {
			Pedidos_ItensDao pedidos_ItensDao = new Pedidos_ItensDao(this);
			for (int j = 0; j < listaAuxiliar.size(); j++){
				itensAux = pedidos_ItensDao.listar_list("select * from pedidos_itens where idpedido = " + listaAuxiliar.get(j).getIdPedido().longValue());
					
				for(int i = 0; i < itensAux.size(); i++){
					itens.add(itensAux.get(i));
				}

			}
			// Reached only if every query succeeded; an exception in the loop jumps straight to
			// the catch.
			pedidos_ItensDao.close();
			
			// CONVERTER LISTA ARRAY PARA JSON ARRY
			for(int i=0; i< itens.size(); i++) {
				JSONObject json = new JSONObject();

				json.put("idpedido", itens.get(i).getIdPedido());
				json.put("codproduto", itens.get(i).getCodProduto());
				json.put("codVendedor", idUsuario.toString());
				json.put("quantidade", itens.get(i).getQuantidade());
				json.put("preco_venda", itens.get(i).getPrecoVenda());
				json.put("preco_vendido", itens.get(i).getPrecoVendido());
				json.put("desconto", itens.get(i).getDesconto());
				json.put("adicional", itens.get(i).getAdicional());
					
				jArray.put(json);
				
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		enviarDadosServidorItens(jArray.toString());
	}
	
	//OBEJTO QUE BUSCA E ENVIA PARA A CLASSE TAREFA QUE CONECTA NO WEB SERVICE
	public void enviarDadosServidorCab(String string) {
		// Loads the configuration from parametros row 1. Without a CNPJ it posts nothing, so no
		// pedidos_cab reply comes back and respostasEnvio cannot reach 2 for this batch.
		Log.i("string enviar", string);
		Log.i("codvendor enviar:",  idUsuario.toString());
		ParametrosDao parametrosDao = new ParametrosDao(this);
		Parametros parametros = new Parametros();
        parametros = parametrosDao.buscarPorId(1L);
        parametrosDao.close();
        if(parametros.getCnpjEmpresa() != null){
        	String urlHost = "";
        	if(parametros.getServidorLocal() == 1){
        		urlHost = parametros.getIpServer().toString() + "/json/json_enviarpedidos_cab.php";
        	} else {
        		urlHost = "https://www.pedidos-servidor.example/json/json_enviarpedidos_cab.php";
        	}
        	Log.i("url:", urlHost);
	        // The array given to Tarefa is positional: URL, mode, JSON payload, vendor code, CNPJ,
	        // table tag, and terminal id. The table tag comes back as tabela in RespostaJSon,
	        // which is how replies are told apart.
	        String url = urlHost;
	
	        // Caso nenhuma URL tenha sido informada, exibimos uma mensagem de erro
	        if (url.toString().isEmpty()) {
	            Toast.makeText(this, "Informe a URL do Servidor:!", Toast.LENGTH_LONG).show();
	        } else {
				// Fazemos uma chamada à Tarefa para enviar os dados ao servidor
	            new Tarefa(this, this).execute(new String[]{url,
	            		"send-json",
	            		string,
	            		idUsuario.toString(),
	            		parametros.getCnpjEmpresa().toString(),
	            		"pedidos_cab",
	            		""});
	        }
        }
	}
	
	/**
	 * Works like enviarDadosServidorCab but posts to the items script with the "pedidos_itens"
	 * tag, which RespostaJSon uses to report item errors and count item success.
	 */
	public void enviarDadosServidorItens(String string) {
		Log.i("string enviar itens", string);
		Log.i("codvendor enviar:",  idUsuario.toString());
		ParametrosDao parametrosDao = new ParametrosDao(this);
		Parametros parametros = new Parametros();
        parametros = parametrosDao.buscarPorId(1L);
        parametrosDao.close();
        if(parametros.getCnpjEmpresa() != null){
	        	String urlHost = "";
	        	if(parametros.getServidorLocal() == 1){
	        		urlHost = parametros.getIpServer().toString() + "/json/json_enviarpedidos_itens.php";
	        	} else {
	        		urlHost = "https://www.pedidos-servidor.example/json/json_enviarpedidos_itens.php";
	        	}
	        	Log.i("url:", urlHost);
	        String url = urlHost;
	
	        // Caso nenhuma URL tenha sido informada, exibimos uma mensagem de erro
	        if (url.toString().isEmpty()) {
	            Toast.makeText(this, "Informe a URL do Servidor:!", Toast.LENGTH_LONG).show();
	        } else {
				// Fazemos uma chamada à Tarefa para enviar os dados ao servidor
	            new Tarefa(this, this).execute(new String[]{url,
	            		"send-json",
	            		string,
	            		idUsuario.toString(),
	            		parametros.getCnpjEmpresa().toString(),
	            		"pedidos_itens",
	            		""});
	        }
        }
	} // enviarDadosServidorItens ********************************************************
		
	
	/**
	 * Posts an empty payload with an empty table tag and the terminal id, which the two send
	 * methods leave blank. The reply therefore reaches only the code branches of RespostaJSon,
	 * where VASIO, INVALIDO or OK produce a message.
	 */
	public void validarConexao(String string) {
        Log.i("string enviar itens", string);
		Log.i("codvendor enviar:",  idUsuario.toString());
		ParametrosDao parametrosDao = new ParametrosDao(this);
		Parametros parametros = new Parametros();
        parametros = parametrosDao.buscarPorId(1L);
        parametrosDao.close();
        if(parametros.getCnpjEmpresa() != null){
	        	String urlHost = "";
	        	if(parametros.getServidorLocal() == 1){
	        		// Uses the same local or public choice as the send methods, but with the
	        		// validation script path.
	        		urlHost = parametros.getIpServer().toString() + "/json/json_valida.php";
	        	} else {
	        		urlHost = "https://www.pedidos-servidor.example/json/json_valida.php";
	        	}
	        	Log.i("url:", urlHost);
	        String url = urlHost;
	
	        // Caso nenhuma URL tenha sido informada, exibimos uma mensagem de erro
	        if (url.toString().isEmpty()) {
	            Toast.makeText(this, "Informe a URL do Servidor:!", Toast.LENGTH_LONG).show();
	        } else {
				// Fazemos uma chamada à Tarefa para validar a conexão com o servidor
	            new Tarefa(this, this).execute(new String[]{url,
	            		"send-json",
	            		string,
	            		idUsuario.toString(),
	            		parametros.getCnpjEmpresa().toString(),
	            		"",
	            		parametros.getIdTerminal().toString()});
	        }
        }
	} // validarConexao ********************************************************
	
	//DADOS CLIENTE PARA ENVIAR AO SERVIDOR
	private void buscaCliente(String codCliente) {
		// Declared outside the try so the finally block can close it even when the lookup fails
		// partway.
		ClientesDao clienteDao = null;				
				try{
					Clientes clientes = new Clientes();
					
					clienteDao = new ClientesDao(this);
					clientes = clienteDao.buscarPorId(Long.parseLong(codCliente.toString()));
					// If no client matches, the shared fields keep the blanks generateJSONCab set.
					if(clientes.getCodCliente() != null){
						clienteNovo = clientes.getCliente_Novo().toString();
						// Address and document fields are filled only for clients flagged "1".
						// Every other client is sent with the blank defaults set in generateJSONCab.
						if("1".equals(clienteNovo)){
							endereco = clientes.getEnderecoCliente().toString();
							bairro = clientes.getBairroCliente().toString();
							cidade = clientes.getCidadeCliente().toString() ;
							uf = clientes.getUfCliente().toString();
							// These five values are taken without toString, so a null is stored as
							// it is. JSONObject.put with a null value then leaves that key out of
							// the order's object.
							telefone = clientes.getTelefoneCliente();
							cep = clientes.getCep();
							codcidade = clientes.getCodcidade();
							numero = clientes.getNumeroCliente();
							email = clientes.getEmail();
                            // A null from any getter followed by toString throws; the catch shows
                            // the message, and fields not assigned before that point keep their
                            // blanks.
                            cpfcgc = clientes.getCpfCnpjCliente().toString();
                            rgInscricao = clientes.getRgInscricaoCliente().toString();
                            limite = clientes.getLimiteCreditoCliente().toString();

						}
					}
				}catch(Exception erro){
					// A non-numeric client code fails in Long.parseLong and also ends up here,
					// leaving every client field blank for that order.
					Uteis.mensagemExibir("Erro",erro.getMessage().toString() , EnviarPedidosActivity.this );
				}finally{
					if (clienteDao != null) {
						clienteDao.close();
					}
				}
	}
	
  /**
   * Binds each order to a row showing its id and a checkbox labelled with the client name. The
   * checkbox writes the user's choice into the order's selected flag, which the Enviar handler
   * reads.
   */
  private class MyCustomAdapter extends ArrayAdapter<Pedidos_Cab> {
		  
	  private ArrayList<Pedidos_Cab> pedidosList = new ArrayList<Pedidos_Cab>();
	  public MyCustomAdapter(Context context, int textViewResourceId,
			  ArrayList<Pedidos_Cab> pedidosList) {
	   super(context, textViewResourceId, pedidosList);
	   // The adapter keeps its own list, filled with the same order objects it was given, and the
	   // Enviar handler reads this list to find the selected ones.
	   this.pedidosList.addAll(pedidosList);
	  }  
	  
	  /**
	   * Caches the row's two views so a recycled row does not have to look them up again.
	   */
	  private class ViewHolder {
	   TextView code;
	   CheckBox name;
	  }

	  @Override
	  public View getView(int position, View convertView, ViewGroup parent) {

	   ViewHolder holder = null;
	   Log.v("ConvertView", String.valueOf(position));  
	   if (convertView == null) {
	    LayoutInflater vi = (LayoutInflater)getSystemService(
	      Context.LAYOUT_INFLATER_SERVICE);
	    // Rows are inflated only when no recycled view is offered; later calls reuse the view and
	    // its holder from the tag.
	    convertView = vi.inflate(R.layout.enviar_pedidos_info, null);
	    
	    holder = new ViewHolder();
	    holder.code = (TextView) convertView.findViewById(R.id.enviar_pedidos_lblIdPedido);
	    holder.name = (CheckBox) convertView.findViewById(R.id.enviar_pedidos_checkBox1);
	    convertView.setTag(holder);
	   
	    // Set once per inflated row. It finds the order through the checkbox tag rather than the
	    // position, because a recycled row may show a different order each time.
	    holder.name.setOnClickListener( new View.OnClickListener() {
	     @Override
	     public void onClick(View v) {  
	      CheckBox cb = (CheckBox) v ;
	      Pedidos_Cab pedido = (Pedidos_Cab) cb.getTag();  
	      pedido.setSelected(cb.isChecked());
	     }
	    });
	   }
	   else {
	    holder = (ViewHolder) convertView.getTag();
	   }

	   Pedidos_Cab pedido = pedidosList.get(position);
	   holder.code.setText(" (" +  pedido.getIdPedido() + ")");
	   holder.name.setText(pedido.getNomeCliente());
	   // The check state is set from the model on every bind, so a recycled row never shows the
	   // previous order's tick.
	   holder.name.setChecked(pedido.isSelected());
	   // The tag is refreshed on every bind so the listener above updates the order the row shows
	   // now.
	   holder.name.setTag(pedido);

	   return convertView;

	  }

	 }
  
}
