/*
 * Maps the "clientes" table to Clientes objects over a writable SQLite connection opened in the
 * constructor and held in bd until close(). inserir writes all nineteen columns, including the
 * caller's own _id, and atualizar writes the other eighteen, using _id as the key. buscarPorId and
 * listar read rows by position using the colunas order. The fetch methods use a narrower
 * fourteen-column projection in a different order and return the open cursor itself, which keeps
 * _id as the adapter-facing key. The caller must close that cursor. listar_list does the same for
 * any raw query.
 */
package br.com.braderen.diamantemobile.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import br.com.braderen.diamantemobile.BDCore;
import br.com.braderen.diamantemobile.pojos.Clientes;

import java.util.ArrayList;
import java.util.List;

public class ClientesDao {

	
	private SQLiteDatabase bd;
	private String nomeTabela = "clientes";
	/**
	 * Positional contract: buscarPorId and listar read indices 0 to 18 in exactly this order, so
	 * reordering or adding a name here means shifting every getX index that uses it.
	 */
	private String[] colunas = new String[]{"_id","nome","endereco","numero","bairro","cidade","uf","telefone","cpf_cnpj","rg_inscricao","limitecredito","limiteusado", "tipo_preco","cliente_novo","email","contato","codcidade","cep","cod_forma"};
	
	public ClientesDao(Context context){
    	BDCore auxBd = new BDCore(context);
        bd = auxBd.getWritableDatabase();
    }

    public void close()
    {
        bd.close();
    }

	public void inserir(Clientes obj) throws SQLException{
		
		ContentValues dados = new ContentValues();
		// _id is set from the client code rather than generated. SQLiteDatabase.insert reports a
		// failed insert, such as a key that already exists, by returning -1 rather than throwing,
		// and the result is not checked here.
		dados.put("_id", obj.getCodCliente());
		dados.put("nome", obj.getNomeCliente());
		dados.put("endereco", obj.getEnderecoCliente());
		dados.put("numero", obj.getNumeroCliente());
		dados.put("bairro", obj.getBairroCliente());
		dados.put("cidade", obj.getCidadeCliente());
		dados.put("uf", obj.getUfCliente());
		dados.put("telefone", obj.getTelefoneCliente());
		dados.put("limitecredito", obj.getLimiteCreditoCliente());
		dados.put("limiteusado", obj.getLimiteUsadoCliente());
		dados.put("cpf_cnpj", obj.getCpfCnpjCliente());
		dados.put("rg_inscricao", obj.getRgInscricaoCliente());
		dados.put("tipo_preco", obj.getTipoPrecoCliente());
		dados.put("cliente_novo", obj.getCliente_Novo());
		dados.put("email",obj.getEmail());
		dados.put("contato",obj.getContato());
		dados.put("codcidade", obj.getCodcidade());
		dados.put("cep", obj.getCep());
		dados.put("cod_forma",obj.getCodFormaPagamento());

		bd.insert(nomeTabela, null, dados);
	}
	
	public void atualizar(Clientes obj) throws SQLException{
		
		ContentValues dados = new ContentValues();
		dados.put("nome", obj.getNomeCliente());
		dados.put("endereco", obj.getEnderecoCliente());
		dados.put("numero", obj.getNumeroCliente());
		dados.put("bairro", obj.getBairroCliente());
		dados.put("cidade", obj.getCidadeCliente());
		dados.put("uf", obj.getUfCliente());
		dados.put("telefone", obj.getTelefoneCliente());
		dados.put("limitecredito", obj.getLimiteCreditoCliente());
		dados.put("limiteusado", obj.getLimiteUsadoCliente());
		dados.put("cpf_cnpj", obj.getCpfCnpjCliente());
		dados.put("rg_inscricao", obj.getRgInscricaoCliente());
		dados.put("tipo_preco", obj.getTipoPrecoCliente());
		dados.put("cliente_novo", obj.getCliente_Novo());
		dados.put("email",obj.getEmail());
		dados.put("contato",obj.getContato());
		dados.put("codcidade",obj.getCodcidade());
		dados.put("cep", obj.getCep());
		dados.put("cod_forma",obj.getCodFormaPagamento());

		// The key travels only in the WHERE arguments, so atualizar never changes a client's _id.
		// An unknown code updates nothing.
		String[] itens = new String[]{""+obj.getCodCliente()};
		bd.update(nomeTabela, dados, "_id = ?", itens);
	}
	
	public Clientes buscarPorId(Long id) throws SQLException{
		
		Clientes obj = new Clientes();
		

		// id.toString() throws when id is null. When no row matches, the returned Clientes has
		// only its default field values.
		Cursor cursor = bd.query(nomeTabela, colunas, "_id=?", new String[]{id.toString()}, null, null, null);
		if(cursor.getCount()>0 && cursor!= null){
			cursor.moveToFirst();
			obj.setCodCliente(cursor.getLong(0));
			obj.setNomeCliente(cursor.getString(1));
			obj.setEnderecoCliente(cursor.getString(2));
			obj.setNumeroCliente(cursor.getString(3));
			obj.setBairroCliente(cursor.getString(4));
			obj.setCidadeCliente(cursor.getString(5));
			obj.setUfCliente(cursor.getString(6));
			obj.setTelefoneCliente(cursor.getString(7));
			obj.setCpfCnpjCliente(cursor.getString(8));
			obj.setRgInscricaoCliente(cursor.getString(9));
			// Cursor.getDouble gives 0.0 for a NULL column in SQLite, so a client with no limit
			// stored reads back as zero.
			obj.setLimiteCreditoCliente(cursor.getDouble(10));
			obj.setLimiteUsadoCliente(cursor.getDouble(11));
			obj.setTipoPrecoCliente(cursor.getString(12));
			obj.setCliente_Novo(cursor.getInt(13));
			obj.setEmail(cursor.getString(14));
			obj.setContato(cursor.getString(15));
			obj.setCodcidade(cursor.getString(16));
			obj.setCep(cursor.getString(17));
			obj.setCodFormaPagamento(cursor.getLong(18));
		}
		cursor.close();
		
		return obj;
	}
	
	public void deletar(Clientes obj) throws SQLException
	{		
		// The numeric code is placed straight into the WHERE clause. If no row has that _id, the
		// call removes nothing.
		bd.delete(nomeTabela, "_id" + " = " + obj.getCodCliente(), null);
	}

	//Deleta todos os clientes
	public boolean deleteTudo() {
		return bd.delete(nomeTabela, null, null) > 0;
	}

	
	public List<Clientes> listar() throws SQLException{
		List<Clientes> clientes = new ArrayList<Clientes>();
		
		
		// Sorted by name. Each row fills every field in the same index order as buscarPorId.
		Cursor cursor = bd.query(nomeTabela, colunas, null, null, null, null, "nome ASC");
		
		if(cursor.getCount()>0){

			cursor.moveToFirst();
			do{
				Clientes obj = new Clientes();
				obj.setCodCliente(cursor.getLong(0));
				obj.setNomeCliente(cursor.getString(1));
				obj.setEnderecoCliente(cursor.getString(2));
				obj.setNumeroCliente(cursor.getString(3));
				obj.setBairroCliente(cursor.getString(4));
				obj.setCidadeCliente(cursor.getString(5));
				obj.setUfCliente(cursor.getString(6));
				obj.setTelefoneCliente(cursor.getString(7));
				obj.setCpfCnpjCliente(cursor.getString(8));
				obj.setRgInscricaoCliente(cursor.getString(9));
				obj.setLimiteCreditoCliente(cursor.getDouble(10));
				obj.setLimiteUsadoCliente(cursor.getDouble(11));
				obj.setTipoPrecoCliente(cursor.getString(12));
				obj.setCliente_Novo(cursor.getInt(13));
				obj.setEmail(cursor.getString(14));
				obj.setContato(cursor.getString(15));
				obj.setCodcidade(cursor.getString(16));
				obj.setCep(cursor.getString(17));
				obj.setCodFormaPagamento(cursor.getLong(18));

				clientes.add(obj);
				
			}while(cursor.moveToNext());
		}
		
		cursor.close();
		return clientes;
	}


	//Retorna cursor para clientes
	public Cursor listar_list(String query) throws SQLException {

		// The cursor is returned open and, when it has rows, already on the first one. The caller
		// owns it and must close it.
		Cursor cursor = bd.rawQuery(query, null);

		if (cursor.getCount() > 0) {
			cursor.moveToFirst();
		}

		return cursor;
	}

	public Cursor fetchClientesByName(String inputText) throws SQLException {

		// This list leaves out numero, uf, cliente_novo, codcidade and cep, so its indices differ
		// from colunas; for example, limiteusado is 13 here but 11 there.
		String[] colunas = new String[]{"_id","nome","endereco","bairro","cidade","telefone","cpf_cnpj","rg_inscricao","limitecredito","email","contato", "tipo_preco", "cod_forma", "limiteusado"};

		Cursor cursor = null;

		// Null or empty input lists every client, sorted by name.
		if (inputText == null || inputText.length() == 0) {
			cursor = bd.query(nomeTabela, colunas, null, null, null, null, "nome");

		} else {
			// This is a prefix match: input "Jo" becomes "Jo%", so it matches only names that
			// start with it. SQLite LIKE ignores ASCII case. The leading true requests DISTINCT
			// rows.
			cursor = bd.query(true, nomeTabela, colunas, "nome" + " like ?", new String[]{inputText + "%"}, null, null, "nome", null);

		}
		if (cursor.getCount() > 0) {
			cursor.moveToFirst();
		}



		return cursor;
	}

	public Cursor fetchAllClientes() {

		String[] colunas = new String[]{"_id","nome","endereco","bairro","cidade","telefone", "cpf_cnpj", "rg_inscricao", "limitecredito","email","contato", "tipo_preco", "cod_forma", "limiteusado"};

		Cursor cursor = bd.query(nomeTabela, colunas, null, null, null, null, "nome");

		List<Clientes> clientes = new ArrayList<Clientes>();
		if(cursor.getCount()>0){

			cursor.moveToFirst();
			// Indices follow the local fourteen-column list, not colunas, so cod_forma is read at
			// 12 and limiteusado at 13.
			do{
				Clientes obj = new Clientes();
				obj.setCodCliente(cursor.getLong(0));
				obj.setNomeCliente(cursor.getString(1));
				obj.setEnderecoCliente(cursor.getString(2));
				obj.setBairroCliente(cursor.getString(3));
				obj.setCidadeCliente(cursor.getString(4));
				obj.setTelefoneCliente(cursor.getString(5));
				obj.setCpfCnpjCliente(cursor.getString(6));
				obj.setRgInscricaoCliente(cursor.getString(7));
				obj.setLimiteCreditoCliente(cursor.getDouble(8));
				obj.setEmail(cursor.getString(9));
				obj.setContato(cursor.getString(10));
				obj.setTipoPrecoCliente(cursor.getString(11));
				obj.setCodFormaPagamento(cursor.getLong(12));
				obj.setLimiteUsadoCliente(cursor.getDouble(13));

				clientes.add(obj);

			}while(cursor.moveToNext());
		}

		// After a non-empty walk, the loop has left the cursor past its last row, so a reader must
		// reposition it before calling any get method.
		return cursor;
	}

}
