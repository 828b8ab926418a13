/*
 * Maps "condpagto" rows (code, description, price type) to CondicoesPagamentos objects over a
 * writable SQLite connection opened in the constructor and held until close(). listar returns
 * objects sorted by description. The two fetch methods return open cursors in table order, which
 * the caller must close. insertCondicoesPagamentosTeste reuses one object for three inserts, which
 * works only because inserir copies its fields into new ContentValues on every call.
 */
package br.com.braderen.diamantemobile.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import br.com.braderen.diamantemobile.BDCore;
import br.com.braderen.diamantemobile.pojos.CondicoesPagamentos;

import java.util.ArrayList;
import java.util.List;

public class CondicoesPagamentosDao {

	
	private SQLiteDatabase bd;
	private String nomeTabela = "condpagto";
	private String[] colunas = new String[]{"_id","descricao", "tipo_preco"};
	
	public CondicoesPagamentosDao(Context context){
    	BDCore auxBd = new BDCore(context);
        bd = auxBd.getWritableDatabase();
    }

    public void close()
    {
        bd.close();
    }

	public void inserir(CondicoesPagamentos obj) throws SQLException{
		
		ContentValues dados = new ContentValues();
		dados.put("_id",obj.getCodCondicaoPagamento());
		dados.put("descricao", obj.getNomeCondicaoPagamento());
		dados.put("tipo_preco", obj.getTipoPrecoCondicaoPagamento());
		
		bd.insert(nomeTabela, null, dados);
	}
	
	public void atualizar(CondicoesPagamentos obj) throws SQLException{

		ContentValues dados = new ContentValues();
		// _id is written with the same value that the WHERE clause uses, so the row's key stays
		// unchanged.
		dados.put("_id", obj.getCodCondicaoPagamento());
		dados.put("descricao", obj.getNomeCondicaoPagamento());
		dados.put("tipo_preco", obj.getTipoPrecoCondicaoPagamento());

		String[] itens = new String[]{""+obj.getCodCondicaoPagamento()};
		bd.update(nomeTabela, dados, "_id = ?", itens);
		
	}
	
	public CondicoesPagamentos buscarPorId(Long id) throws SQLException{
		String[] colunas = new String[]{"_id","descricao", "tipo_preco"};
		CondicoesPagamentos obj = new CondicoesPagamentos();
		
		// A null id throws at toString(). When no row matches, the caller gets a
		// CondicoesPagamentos whose setters were never called.
		Cursor cursor = bd.query(nomeTabela, colunas, "_id=?", new String[]{id.toString()}, null, null, null);
		if(cursor.getCount()>0){
			cursor.moveToFirst();
			obj.setCodCondicaoPagamento(cursor.getLong(0));
			obj.setNomeCondicaoPagamento(cursor.getString(1));
			obj.setTipoPrecoCondicaoPagamento(cursor.getString(2));
		}
		cursor.close();
		
		return obj;
	}
	
	public void deletar(CondicoesPagamentos obj) throws SQLException
	{		
		// The code goes straight into the WHERE clause, and an unknown code deletes nothing.
		bd.delete(nomeTabela, "_id" + " = " + obj.getCodCondicaoPagamento(), null);
	}
	
	//Deleta todas as condições de pagamento
	public boolean deleteTudo() 
	{
		// True only when at least one row was deleted.
		return bd.delete(nomeTabela, null, null) > 0;
	}

	
	public List<CondicoesPagamentos> listar() throws SQLException{
		List<CondicoesPagamentos> condpagtos = new ArrayList<CondicoesPagamentos>();
				
		// Sorted by description. Indices 0 to 2 follow colunas.
		Cursor cursor = bd.query(nomeTabela, colunas, null, null, null, null, "descricao ASC");
		
		if(cursor.getCount()>0){
			
			cursor.moveToFirst();
			do{
				CondicoesPagamentos obj = new CondicoesPagamentos();
				obj.setCodCondicaoPagamento(cursor.getLong(0));
				obj.setNomeCondicaoPagamento(cursor.getString(1));
				obj.setTipoPrecoCondicaoPagamento(cursor.getString(2));
				condpagtos.add(obj);
			}while(cursor.moveToNext());
		}
		cursor.close();
		
		return condpagtos;
	}
	
	public Cursor fetchCondicoesPagamentosByName(String inputText) throws SQLException {
        Cursor cursor;
        if (inputText == null || inputText.length() == 0) {
            // There is no ORDER BY here, so SQLite decides the row order. When rows exist, the
            // cursor is left on the first one.
            cursor = bd.query(nomeTabela, colunas, null, null, null, null, null);
        }
        else {
            // This is a substring match: "DIN" becomes "%DIN%", so any description containing it
            // matches, ignoring ASCII case. The leading true requests DISTINCT rows.
            cursor = bd.query(true, nomeTabela, colunas, "descricao"  + " like ?", new String[]{"%" + inputText + "%"}, null, null, null, null);
        }
        if (cursor.getCount()>0) {
            cursor.moveToFirst();
        }
        return cursor;
    }
	
	
	public Cursor fetchAllCondicoesPagamentos() {
        Cursor cursor = bd.query(nomeTabela, colunas, null, null, null, null, null);
        List<CondicoesPagamentos> condpagtos = new ArrayList<CondicoesPagamentos>();
        if(cursor.getCount()>0){
        	cursor.moveToFirst();
			do{
				CondicoesPagamentos obj = new CondicoesPagamentos();
				obj.setCodCondicaoPagamento(cursor.getLong(0));
				obj.setNomeCondicaoPagamento(cursor.getString(1));
				obj.setTipoPrecoCondicaoPagamento(cursor.getString(2));

                // Writes each row's code and description to the info log while walking the cursor.
                Log.i("codpagamento:", ""+cursor.getLong(0));
                Log.i("pagamento:", ""+cursor.getString(1));

                condpagtos.add(obj);
			}while(cursor.moveToNext());
        
        }
        // The walk ends with the cursor past its last row, so a reader must move it back before
        // reading. The caller is responsible for closing it.
        return cursor;
    }
	
	public void insertCondicoesPagamentosTeste() {
		CondicoesPagamentos condpagto = new CondicoesPagamentos();

		// Seeds codes 1, 2 and 3, pairing each description with price type "1", "2" and "3" in
		// turn.
		condpagto.setCodCondicaoPagamento(1L);
		condpagto.setNomeCondicaoPagamento("DINHEIRO");
		condpagto.setTipoPrecoCondicaoPagamento("1");
        inserir(condpagto);

        condpagto.setCodCondicaoPagamento(2L);
        condpagto.setNomeCondicaoPagamento("CHEQUE");
        condpagto.setTipoPrecoCondicaoPagamento("2");
        inserir(condpagto);

        condpagto.setCodCondicaoPagamento(3L);
        condpagto.setNomeCondicaoPagamento("CARTAO");
        condpagto.setTipoPrecoCondicaoPagamento("3");
        inserir(condpagto);
	}
}
