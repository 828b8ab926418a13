/*
 * Reads and writes order item rows of the "pedidos_itens" table, each row linked to an order
 * header through its idpedido column. As in the header DAO, the constructor opens one writable
 * database through BDCore that all methods share until close(). Reads map columns by position, so
 * queries must follow the order of colunas (indices 0 to 8), except listar_itens, which expects a
 * seven-column shape carrying a description and a line total. Items can be deleted one at a time,
 * by order, or all at once.
 */
package br.com.braderen.diamantemobile.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import br.com.braderen.diamantemobile.BDCore;
import br.com.braderen.diamantemobile.pojos.Pedidos_Itens;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class Pedidos_ItensDao {
    //Define a tabela
	private String nomeTabela = "pedidos_itens";
	
	//Define os campos
    String[] colunas = new String[]{"_id","idpedido","codproduto","quantidade",
    		"precovenda","precovendido","desconto","adicional","cpf_cnpj"};
    
    /**
     * Opened in the constructor and used by every method; after close() this instance can no
     * longer run queries.
     */
    private SQLiteDatabase bd;
    
    public Pedidos_ItensDao(Context ctx)
	{
		BDCore auxBd = new BDCore(ctx);        
		bd = auxBd.getWritableDatabase();
	}
    
    public void close(){
		this.bd.close();
	}
    
    /**
     * _id is left out so SQLite assigns it; idpedido must hold the id of an existing header row
     * for the item to show up under that order.
     */
    public void inserir(Pedidos_Itens pedidos_item) throws SQLException{
		ContentValues valores = new ContentValues();
		valores.put("idpedido", pedidos_item.getIdPedido());
		valores.put("codproduto", pedidos_item.getCodProduto());
		valores.put("quantidade", pedidos_item.getQuantidade());
		valores.put("precovenda", pedidos_item.getPrecoVenda());
		valores.put("precovendido", pedidos_item.getPrecoVendido());
		valores.put("desconto", pedidos_item.getDesconto());
		valores.put("adicional", pedidos_item.getAdicional());
		valores.put("cpf_cnpj", pedidos_item.getCpf_cnpj());
		
		// The row id or the -1 failure value returned by insert is not passed on to the caller.
		bd.insert(nomeTabela, null, valores);

    }
    
    /**
     * Rewrites every data column of the item whose _id equals getId(); when no row has that id,
     * nothing changes.
     */
    public void atualizar(Pedidos_Itens pedidos_item) throws SQLException {
		ContentValues values = new ContentValues();

		values.put("idpedido", pedidos_item.getIdPedido());
		values.put("codproduto", pedidos_item.getCodProduto());
		values.put("quantidade", pedidos_item.getQuantidade());
		values.put("precovenda", pedidos_item.getPrecoVenda());
		values.put("precovendido", pedidos_item.getPrecoVendido());
		values.put("desconto", pedidos_item.getDesconto());
		values.put("adicional", pedidos_item.getAdicional());
		values.put("cpf_cnpj", pedidos_item.getCpf_cnpj());
 
		bd.update("pedidos_itens", values, "_id = ?", new String[] { "" + pedidos_item.getId() });
	}
    
  //Método de busca Por ID
	public Pedidos_Itens buscarPorId(Long id) throws SQLException, ParseException {
		Cursor cursor = null;
		// Unlike the header DAO, a missing item is reported by returning null.
		Pedidos_Itens pedidos_item = null;
		
		try {
		
			cursor = bd.query(nomeTabela, colunas, "_id=?",
					new String[] { id.toString() }, null, null, null);
	 
			// At most one row can match the unique _id; the indices follow colunas, e.g. 3 is
			// quantidade and 5 is precovendido.
			if(cursor.getCount() > 0) { //verifica o numero de linhas existentes	
				cursor.moveToFirst();
				pedidos_item = new Pedidos_Itens();
				pedidos_item.setId(cursor.getLong(0));
				pedidos_item.setIdPedido(cursor.getLong(1));
				pedidos_item.setCodProduto(cursor.getString(2));
				pedidos_item.setQuantidade(cursor.getDouble(3));
				pedidos_item.setPrecoVenda(cursor.getDouble(4));
				pedidos_item.setPrecoVendido(cursor.getDouble(5));
				pedidos_item.setDesconto(cursor.getDouble(6));
				pedidos_item.setAdicional(cursor.getDouble(7));
				pedidos_item.setCpf_cnpj(cursor.getString(8));
			}
		} catch (Exception erro) {
			// Any failure inside the try, including a NullPointerException from a null id, is
			// rethrown as android.database.SQLException with the original as its cause.
			throw new SQLException(erro.getMessage(), erro);
		} finally {
		
			// Runs on success and on error, so the cursor is released even when the query or a
			// getter throws.
			if (cursor != null)
				cursor.close(); //devemos sempre fechar o cursor
		}
		return pedidos_item;		 
	}
	
	public void deletar(Pedidos_Itens pedidos_item) throws SQLException {
		// The item id is concatenated into the where clause, e.g. id 12 gives "_id = 12".
		bd.delete("pedidos_itens", "_id = " + pedidos_item.getId(), null);
	}
	
	public void deletarPedido(Long id_pedido) throws SQLException {
		// Removes every item of one order, e.g. id_pedido 5 gives "idpedido = 5"; the header row
		// in pedidos_cab is left in place.
		bd.delete("pedidos_itens", "idpedido = " + id_pedido, null);
	}
    
	public boolean deleteTudo() {
     	// A null where clause deletes every row; delete returns the number removed, so an already
     	// empty table gives false.
     	return bd.delete(nomeTabela, null, null)>0;
    }
	
 //************** Fim da operação bancária **************** 
	
	//Define a listagem Geral
	
	public List<Pedidos_Itens> listar() throws SQLException, ParseException {
		List<Pedidos_Itens> pedidos_item = new ArrayList<Pedidos_Itens>();
		// All item rows of all orders, ordered by product code ascending; an empty table gives an
		// empty list.
		Cursor cursor = bd.query(nomeTabela, colunas, null, null, null,	null, "codproduto ASC");

		 if(cursor.getCount() > 0) { //verifica o numero de linhas existentes
	        cursor.moveToFirst();        
	        do {
	        	Pedidos_Itens itens_ped = new Pedidos_Itens();
	        	
	        	itens_ped.setId(cursor.getLong(0));
	        	itens_ped.setIdPedido(cursor.getLong(1));
	        	itens_ped.setCodProduto(cursor.getString(2));
	        	itens_ped.setQuantidade(cursor.getDouble(3));
	        	itens_ped.setPrecoVenda(cursor.getDouble(4));
	        	itens_ped.setPrecoVendido(cursor.getDouble(5));
	        	itens_ped.setDesconto(cursor.getDouble(6));
	        	itens_ped.setAdicional(cursor.getDouble(7));
	        	itens_ped.setCpf_cnpj(cursor.getString(8));
	        	
	 
	            pedidos_item.add(itens_ped);
	        
	        } while (cursor.moveToNext());
	   }
	   cursor.close();
	 
	   return pedidos_item;
	}
	
	/**
	 * Runs caller-supplied SQL and leaves the cursor on its first row when there is one; the
	 * caller must close it.
	 */
	public Cursor listar_cursor(String sql) throws SQLException 
    {
        Cursor mCursor = bd.rawQuery(sql, null);
        
        if(mCursor.getCount() > 0) //verifica o numero de linhas existentes
        {
        	mCursor.moveToFirst();
        	Log.v("listar_cursor", "tem");
        }else{
	           Log.v("listar_cursor", "nao tem");
       }
        
        return  mCursor;
    }
    
    /**
     * The query must return columns in the colunas order, 0 to 8, since each row is read by
     * position.
     */
    public List<Pedidos_Itens> listar_list(String sql) throws SQLException, ParseException {
        List<Pedidos_Itens> pedidos_itens = new ArrayList<Pedidos_Itens>();
        Cursor mCursor = bd.rawQuery(sql, null);
 
        if(mCursor.getCount() > 0) { //verifica o numero de linhas existentes
            mCursor.moveToFirst();
            do {
            	Pedidos_Itens itens_ped = new Pedidos_Itens();
            	
	        	itens_ped.setId(mCursor.getLong(0));
	        	itens_ped.setIdPedido(mCursor.getLong(1));
	        	itens_ped.setCodProduto(mCursor.getString(2));
	        	itens_ped.setQuantidade(mCursor.getDouble(3));
	        	itens_ped.setPrecoVenda(mCursor.getDouble(4));
	        	itens_ped.setPrecoVendido(mCursor.getDouble(5));
	        	itens_ped.setDesconto(mCursor.getDouble(6));
	        	itens_ped.setAdicional(mCursor.getDouble(7));
	        	itens_ped.setCpf_cnpj(mCursor.getString(8));
	        	// Logs the id, order id and product code of each row read.
	        	Log.i("_d", mCursor.getLong(0)+"");
	        	Log.i("idPedido", mCursor.getLong(1)+"");
	        	Log.i("produto", mCursor.getString(2));
 
                pedidos_itens.add(itens_ped);
            } while (mCursor.moveToNext());
        }
        mCursor.close();
        return pedidos_itens;                
    } 
 
    /**
     * Built for a joined query whose columns are, in order: product code, description, quantity,
     * price sold, discount, additional and line total; any other shape misreads or fails.
     */
    public List<Pedidos_Itens> listar_itens(String sql) throws SQLException, ParseException {
        List<Pedidos_Itens> pedidos_itens = new ArrayList<Pedidos_Itens>();
        Cursor mCursor = bd.rawQuery(sql, null);
        if(mCursor.getCount() > 0) { //verifica o numero de linhas existentes
            mCursor.moveToFirst();
            do {
            	Pedidos_Itens itens_ped = new Pedidos_Itens();
            	
	        	// Only these seven fields are filled; the item id, order id and list price stay at
	        	// the defaults of a fresh Pedidos_Itens.
	        	itens_ped.setCodProduto(mCursor.getString(0));
	        	itens_ped.setDescricao(mCursor.getString(1));
	        	itens_ped.setQuantidade(mCursor.getDouble(2));
	        	itens_ped.setPrecoVendido(mCursor.getDouble(3));
	        	itens_ped.setDesconto(mCursor.getDouble(4));
	        	itens_ped.setAdicional(mCursor.getDouble(5));
	        	itens_ped.setValor_total(mCursor.getDouble(6));
	 
                pedidos_itens.add(itens_ped);
            } while (mCursor.moveToNext());
        }
        mCursor.close();
        return pedidos_itens;                
    }
    
    /**
     * A null or empty input returns every item unfiltered; otherwise distinct rows are kept whose
     * nome contains the input, e.g. "ab" becomes "%ab%".
     */
    public Cursor fetchPedidos_ItensByName(String inputText) throws SQLException {
		Cursor mCursor;
	
        if (inputText == null  ||  inputText.length ()  == 0 )  {
            mCursor = bd.query(nomeTabela, colunas, null, null,null,null,null);
        }
        else {
          mCursor = bd.query(true, nomeTabela, colunas, "nome like ?", new String[] { "%" + inputText + "%" },null,null,null, null);
        }
 
        // The cursor is handed back open and positioned on the first row if any; the caller must
        // close it.
        if (mCursor != null) {
            mCursor.moveToFirst();
        }
    	
        return mCursor;
    }
 
    /**
     * Walks every item row, logging id, order id and product code, and returns the cursor itself.
     */
    public Cursor fetchAllPedidos_Itens() {
    	
       Cursor mCursor = bd.query(nomeTabela, colunas, null, null,null,null,null);
       List <Pedidos_Itens> lista_itens = new ArrayList<Pedidos_Itens>();
       // On an empty table the loop is skipped and only "nao tem registros" is logged.
       if (mCursor != null && mCursor.moveToFirst()) {
    	   
		   do{
 
			   Pedidos_Itens c = new Pedidos_Itens();  
			   c.setId(mCursor.getLong(0));
	    	   c.setIdPedido(mCursor.getLong(1));
	    	   c.setCodProduto(mCursor.getString(2));
	    	   c.setQuantidade(mCursor.getDouble(3));
	    	   c.setPrecoVenda(mCursor.getDouble(4));
	    	   c.setPrecoVendido(mCursor.getDouble(5));
	    	   c.setDesconto(mCursor.getDouble(6));
	    	   c.setAdicional(mCursor.getDouble(7));
	    	   c.setCpf_cnpj(mCursor.getString(8));
			   
			   Log.v("id", mCursor.getString(0));
			   Log.v("idPedido", mCursor.getString(1));
			   Log.v("codprod", mCursor.getString(2));

	        	 	 lista_itens.add(c); 
	        	  	 
	      
       	 }while(mCursor.moveToNext());
       }   
       else   Log.v("fechAll", "nao tem registros");
    	
       // After the loop the cursor is past the last row, so callers must move it back to the first
       // row before reading, and must close it.
       return mCursor;
    } 
}
