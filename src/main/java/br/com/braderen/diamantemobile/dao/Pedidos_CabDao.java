/*
 * Reads and writes order header rows of the "pedidos_cab" SQLite table, copying each row to and
 * from a Pedidos_Cab object. The constructor opens one writable database through BDCore, and every
 * method shares it until close() is called, so close() must be the last call on an instance. Reads
 * map columns by position, so the order of the colunas array must match the cursor indices 0 to 20
 * used in the setters. deleteTudo also clears the "pedidos_itens" rows that belong to sent orders,
 * which ties this class to the item table.
 */
package br.com.braderen.diamantemobile.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import br.com.braderen.diamantemobile.BDCore;
import br.com.braderen.diamantemobile.pojos.Pedidos_Cab;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class Pedidos_CabDao {
	//Define a tabela
		private String nomeTabela = "pedidos_cab";
		
		//Define os campos
	    String[] colunas = new String[]{"_id","codcliente","nome","emissao",
				"subtotal","desconto","adicional","total","status_pedido","codpagamento",
				"status_envio","codvendedor","obs","cpf_cnpj","cliente_novo","tipo_preco","tipo",
				"codcidade","cep","numero", "email"};
	    
	    /**
	     * Single connection opened in the constructor and shared by every query, insert, update
	     * and delete below; after close() any further call on this instance fails.
	     */
	    private SQLiteDatabase bd;
	    
	    /**
	     * Opening the writable database here means the database is created or upgraded by BDCore
	     * as soon as the DAO is built, not on first use.
	     */
	    public Pedidos_CabDao(Context ctx)
		{
			BDCore auxBd = new BDCore(ctx);        
			bd = auxBd.getWritableDatabase();
		}
	    
	    public void close(){
			this.bd.close();
		}
	    
	    /**
	     * _id is never put into valores, so SQLite assigns the new row id itself.
	     */
	    public void inserir(Pedidos_Cab pedidos_cab) throws SQLException{
			ContentValues valores = new ContentValues();
			valores.put("codcliente", pedidos_cab.getCodCliente());
			valores.put("nome", pedidos_cab.getNomeCliente());
			valores.put("emissao", pedidos_cab.getEmissaoPedido());
			valores.put("subtotal", pedidos_cab.getSubTotalPedido());
			valores.put("desconto", pedidos_cab.getDescontoPedido());
			valores.put("adicional", pedidos_cab.getAdicionalPedido());
			valores.put("total", pedidos_cab.getTotalPedido());
			valores.put("obs", pedidos_cab.getObservacaoPedido());
			valores.put("status_pedido", pedidos_cab.getStatusPedido());
			valores.put("status_envio", pedidos_cab.getStatus_envioPedido());
			valores.put("codvendedor", pedidos_cab.getCodVendedor());
			valores.put("codpagamento", pedidos_cab.getCodPagamento());
			valores.put("cpf_cnpj", pedidos_cab.getCpf_Cnpj());
			valores.put("cliente_novo", pedidos_cab.getCliente_novo());
			valores.put("tipo_preco", pedidos_cab.getTipoPreco());
			valores.put("tipo", pedidos_cab.getTipo());
			valores.put("codcidade", pedidos_cab.getCodCidade());
			valores.put("cep", pedidos_cab.getCep());
			valores.put("numero", pedidos_cab.getNumero());
			valores.put("email", pedidos_cab.getEmail());
			
			// SQLiteDatabase.insert returns the new row id, or -1 on failure, rather than
			// throwing; that value is dropped here, so callers never receive the generated id.
			bd.insert(nomeTabela, null, valores);

	    }
	    
	    /**
	     * Overwrites all twenty data columns of the row whose _id equals getIdPedido(); fields
	     * left unset on the object are written as they are, so load the object with buscarPorId
	     * first to change only some fields.
	     */
	    public void atualizar(Pedidos_Cab pedido_cab) throws SQLException {
			ContentValues values = new ContentValues();
			 
			values.put("codcliente", pedido_cab.getCodCliente());
			values.put("nome", pedido_cab.getNomeCliente());
			values.put("emissao", pedido_cab.getEmissaoPedido());
			values.put("subtotal", pedido_cab.getSubTotalPedido());
			values.put("desconto", pedido_cab.getDescontoPedido());
			values.put("adicional", pedido_cab.getAdicionalPedido());
			values.put("total", pedido_cab.getTotalPedido());
			values.put("obs", pedido_cab.getObservacaoPedido());
			values.put("status_pedido", pedido_cab.getStatusPedido());
			values.put("status_envio", pedido_cab.getStatus_envioPedido());
			values.put("codvendedor", pedido_cab.getCodVendedor());
			values.put("codpagamento", pedido_cab.getCodPagamento());
			values.put("cpf_cnpj", pedido_cab.getCpf_Cnpj());
			values.put("cliente_novo",pedido_cab.getCliente_novo());
			values.put("tipo_preco",pedido_cab.getTipoPreco());
			values.put("tipo",pedido_cab.getTipo());
			values.put("codcidade",pedido_cab.getCodCidade());
			values.put("cep",pedido_cab.getCep());
			values.put("numero",pedido_cab.getNumero());
			values.put("email", pedido_cab.getEmail());
	 
			// The id is passed as a bound argument, e.g. id 42 becomes whereArgs {"42"}; if no row
			// has that _id, the update changes nothing and no error is raised.
			bd.update("pedidos_cab", values, "_id = ?", new String[] { "" + pedido_cab.getIdPedido() });
		}
	    
	  //Método de busca Por ID
		public Pedidos_Cab buscarPorId(Long id) throws SQLException, ParseException {
			// Returns a new Pedidos_Cab even when no row matches, so a missing order comes back as
			// an object carrying only the defaults of a fresh Pedidos_Cab, never null.
			Cursor cursor;
			Pedidos_Cab pedidos_cab = new Pedidos_Cab();
		 
			// id.toString() throws NullPointerException when id is null, before any query runs.
			cursor = bd.query(nomeTabela, colunas, "_id=?",
					new String[] { id.toString() }, null, null, null);
		 
			
			// _id is unique, so at most one row is read; the indices below follow the colunas
			// order, e.g. 8 is status_pedido and 10 is status_envio.
			if(cursor.getCount() > 0) { //verifica o numero de linhas existentes	
				cursor.moveToFirst();
				
				pedidos_cab.setIdPedido(cursor.getLong(0));
				pedidos_cab.setCodCliente(cursor.getLong(1));
				pedidos_cab.setNomeCliente(cursor.getString(2));
				pedidos_cab.setEmissaoPedido(cursor.getString(3));
				pedidos_cab.setSubTotalPedido(cursor.getDouble(4));
				pedidos_cab.setDescontoPedido(cursor.getDouble(5));
				pedidos_cab.setAdicionalPedido(cursor.getDouble(6));
				pedidos_cab.setTotalPedido(cursor.getDouble(7));
				pedidos_cab.setStatusPedido(cursor.getInt(8));
				pedidos_cab.setCodPagamento(cursor.getLong(9));
				pedidos_cab.setStatus_envioPedido(cursor.getInt(10));
				pedidos_cab.setCodVendedor(cursor.getInt(11));
				pedidos_cab.setObservacaoPedido(cursor.getString(12));
				pedidos_cab.setCpf_Cnpj(cursor.getString(13));
				pedidos_cab.setCliente_novo(cursor.getInt(14));
				pedidos_cab.setTipoPreco(cursor.getString(15));
				pedidos_cab.setTipo(cursor.getInt(16));
				pedidos_cab.setCodCidade(cursor.getString(17));
				pedidos_cab.setCep(cursor.getString(18));
				pedidos_cab.setNumero(cursor.getString(19));
				pedidos_cab.setEmail(cursor.getString(20));
				// Rows loaded from the database always start unselected, whatever the object held
				// before.
				pedidos_cab.setSelected(false);
			}
			
			cursor.close(); //devemos sempre fechar o cursor
			
			return pedidos_cab;		 
		}
		
		/**
		 * The id is concatenated into the where clause, e.g. id 7 gives "_id = 7"; item rows of
		 * the order are not touched here.
		 */
		public void deletar(Pedidos_Cab pedido_cab) throws SQLException {
			bd.delete("pedidos_cab", "_id = " + pedido_cab.getIdPedido(), null);
		}
	    
		/**
		 * Removes every order already sent (status_envio = 1) together with its items, and always
		 * returns true.
		 */
		public boolean deleteTudo() {
			long statusEnviado = 1;
			
	        // The item ids must be collected before the headers are deleted, because the headers
	        // are the only place that says which orders were sent.
	        Cursor cursor = listar_cursor("select * from pedidos_cab where status_envio="+statusEnviado+ "");

	        if(cursor.getCount() > 0) //verifica o numero de linhas existentes
	        {
	        	cursor.moveToFirst();
	        	do {
		                // Column 0 of "select *" is taken as the order id; e.g. sent orders 3 and
		                // 5 lead to deletes of pedidos_itens where idpedido=3 and then idpedido=5.
		                long id = cursor.getLong(0);
		                bd.delete("pedidos_itens", "idpedido" +"="+ id, null);
		        }while (cursor.moveToNext());	
	        }
	     
	        cursor.close();
	        
	        // Runs after the cursor is closed and the items are gone; with no sent orders, both
	        // steps delete nothing and the method still returns true.
	        bd.delete(nomeTabela, "status_envio" +"="+ statusEnviado, null);
	        return true;
	    }
	
	 //************** Fim da operação bancária **************** 
		
		//Define a listagem Geral
		
		public List<Pedidos_Cab> listar() throws SQLException, ParseException {
			List<Pedidos_Cab> pedidos_cab = new ArrayList<Pedidos_Cab>();
			// Every header row is read, sorted by customer name ascending; an empty table yields
			// an empty list, not null.
			Cursor cursor = bd.query(nomeTabela, colunas, null, null, null,	null, "nome ASC");

			 if(cursor.getCount() > 0) { //verifica o numero de linhas existentes
		        cursor.moveToFirst();        
		        do {
		        	Pedidos_Cab pedido_cab = new Pedidos_Cab();
		        	
		        	pedido_cab.setIdPedido(cursor.getLong(0));
		            pedido_cab.setCodCliente(cursor.getLong(1));
		            pedido_cab.setNomeCliente(cursor.getString(2));
		            pedido_cab.setEmissaoPedido(cursor.getString(3));
		            pedido_cab.setSubTotalPedido(cursor.getDouble(4));
		            pedido_cab.setDescontoPedido(cursor.getDouble(5));
		            pedido_cab.setAdicionalPedido(cursor.getDouble(6));
		            pedido_cab.setTotalPedido(cursor.getDouble(7));
		            pedido_cab.setStatusPedido(cursor.getInt(8));
		            pedido_cab.setCodPagamento(cursor.getLong(9));
		            pedido_cab.setStatus_envioPedido(cursor.getInt(10));
		            pedido_cab.setCodVendedor(cursor.getInt(11));
		            pedido_cab.setObservacaoPedido(cursor.getString(12));
		            pedido_cab.setCpf_Cnpj(cursor.getString(13));
		            pedido_cab.setCliente_novo(cursor.getInt(14));
		            pedido_cab.setTipoPreco(cursor.getString(15));
		            pedido_cab.setTipo(cursor.getInt(16));
		            pedido_cab.setCodCidade(cursor.getString(17));
		            pedido_cab.setCep(cursor.getString(18));
		            pedido_cab.setNumero(cursor.getString(19));
		            pedido_cab.setEmail(cursor.getString(20));
		            pedido_cab.setSelected(false);
		 
		            pedidos_cab.add(pedido_cab);
		        
		        } while (cursor.moveToNext());
		   }
		   cursor.close();
		 
		   return pedidos_cab;
		}
		
		/**
		 * Runs caller-supplied SQL with no bound arguments and leaves the cursor on its first row
		 * when there is one; the caller owns the returned cursor and must close it.
		 */
		public Cursor listar_cursor(String sql) throws SQLException 
	    {
	        Cursor mCursor = bd.rawQuery(sql, null);
	        
	        if(mCursor.getCount() > 0) //verifica o numero de linhas existentes
	        {
	        	mCursor.moveToFirst();
	        }
	        return  mCursor;
	    }
	 
	    /**
	     * The caller's query must return columns in the same order as colunas, since each row is
	     * read by position 0 to 20; fewer columns make the getters fail.
	     */
	    public List<Pedidos_Cab> listar_list(String sql) throws SQLException, ParseException {
	        List<Pedidos_Cab> pedidos_cab = new ArrayList<Pedidos_Cab>();
	        Cursor mCursor = bd.rawQuery(sql, null);
	 
	        if(mCursor.getCount() > 0) { //verifica o numero de linhas existentes
	            mCursor.moveToFirst();
	            do {
	            	Pedidos_Cab pedido_cab = new Pedidos_Cab();
	            	
			        	pedido_cab.setIdPedido(mCursor.getLong(0));
			            pedido_cab.setCodCliente(mCursor.getLong(1));
			            pedido_cab.setNomeCliente(mCursor.getString(2));
			            pedido_cab.setEmissaoPedido(mCursor.getString(3));
			            pedido_cab.setSubTotalPedido(mCursor.getDouble(4));
			            pedido_cab.setDescontoPedido(mCursor.getDouble(5));
			            pedido_cab.setAdicionalPedido(mCursor.getDouble(6));
			            pedido_cab.setTotalPedido(mCursor.getDouble(7));
			            pedido_cab.setStatusPedido(mCursor.getInt(8));
			            pedido_cab.setCodPagamento(mCursor.getLong(9));
			            pedido_cab.setStatus_envioPedido(mCursor.getInt(10));
			            pedido_cab.setCodVendedor(mCursor.getInt(11));
			            pedido_cab.setObservacaoPedido(mCursor.getString(12));
			            pedido_cab.setCpf_Cnpj(mCursor.getString(13));
			            pedido_cab.setCliente_novo(mCursor.getInt(14));
			            pedido_cab.setTipoPreco(mCursor.getString(15));
			            pedido_cab.setTipo(mCursor.getInt(16));
			            pedido_cab.setCodCidade(mCursor.getString(17));
			            pedido_cab.setCep(mCursor.getString(18));
			            pedido_cab.setNumero(mCursor.getString(19));
			            pedido_cab.setEmail(mCursor.getString(20));
			            pedido_cab.setSelected(false);
	 
	                pedidos_cab.add(pedido_cab);
	                
	            } while (mCursor.moveToNext());
	        }
	        // The cursor is closed here, so only the built list outlives this call.
	        mCursor.close();
	        return pedidos_cab;                
	    } 
	    
	    /**
	     * Joins payment conditions with orders on the payment code and keeps orders whose customer
	     * name contains the input, e.g. "Silva" becomes the pattern "%Silva%".
	     */
	    public Cursor fetchPedidos_CabByName(String inputText) throws SQLException {
			Cursor mCursor;
	        String str_query;
	        
	        // The aliased result columns are, in order: codpagto, descricao, tipo_preco, _id,
	        // codcliente, nome, total, status_envio, obs, tipo and emissao; callers reading this
	        // cursor by index depend on that order.
	        str_query ="select a._id as codpagto, a.descricao, a.tipo_preco, "
					+ "b._id, b.codcliente,  b.nome,  b.total , b.status_envio , b.obs , b.tipo, b.emissao  "
					+ "from condpagto a INNER JOIN pedidos_cab b ON a._id = b.codpagamento  "
					+ "WHERE b.nome like ?";

	        if (inputText == null  ||  inputText.length ()  == 0 )  {
	            mCursor = bd.rawQuery(str_query, new String[] { "%" + inputText + "%" });
	        }
	        else {
	        	mCursor = bd.rawQuery(str_query, new String[] { "%" + inputText + "%" });
	        }
	 
	        // moveToFirst on an empty result simply returns false; the cursor is still returned
	        // and the caller must close it.
	        if (mCursor != null) {
	            mCursor.moveToFirst();
	        }
	    	
	        return mCursor;
	    }
	 
	    public Cursor fetchAllPedidos_Cab() throws ParseException {
	       // Queries every header row with the colunas projection, no filter and no ordering.
	       Cursor mCursor = bd.query(nomeTabela, colunas, null, null, null, null, null);      
	       
	       // moveToFirst returning false (empty table) skips the loop, and the cursor is returned
	       // unread.
	       if (mCursor != null && mCursor.moveToFirst()) {
	    	   
	    	   do{
	    		   
	    		   Pedidos_Cab pedidos_cab = new Pedidos_Cab();
	    		   
	    		   pedidos_cab.setCodPagamento(mCursor.getLong(0));
	    		   pedidos_cab.setNomeFormaPagamento(mCursor.getString(1));
	    		   pedidos_cab.setTipoPreco(mCursor.getString(2));
	    		   pedidos_cab.setIdPedido(mCursor.getLong(3));
	    		   pedidos_cab.setCodCliente(mCursor.getLong(4));
	    		   pedidos_cab.setNomeCliente(mCursor.getString(5));
	    		   pedidos_cab.setTotalPedido(mCursor.getDouble(6));
	    		   pedidos_cab.setStatusPedido(mCursor.getInt(7));
	    		   pedidos_cab.setObservacaoPedido(mCursor.getString(8));
	    		   pedidos_cab.setTipo(mCursor.getInt(9));
	    		   pedidos_cab.setEmissaoPedido(mCursor.getString(10));
	    		   pedidos_cab.setSelected(false);
	    		   
    	       }while(mCursor.moveToNext());
    	   	}
	       // Once the loop ends, the cursor sits past the last row, so a caller has to call
	       // moveToFirst before reading it, and must close it.
	       return mCursor;
	    }
}
