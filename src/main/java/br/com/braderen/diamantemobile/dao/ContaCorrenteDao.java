/*
 * Maps ContaCorrente objects to rows of the conta_corrente table and back, through one
 * SQLiteDatabase that the constructor opens via BDCore and close releases, so all other calls
 * belong between the two. Writes copy the six fields into ContentValues by column name, and reads
 * fill a fresh object from cursor columns by position in colunas order. Lookups and deletes key on
 * idpedido, while atualizar keys on _id. Some methods return the open Cursor rather than objects,
 * which leaves closing it to the caller.
 */
package br.com.braderen.diamantemobile.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import br.com.braderen.diamantemobile.BDCore;
import br.com.braderen.diamantemobile.pojos.ContaCorrente;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class ContaCorrenteDao {

	private SQLiteDatabase bd;
	private String nomeTabela = "conta_corrente";
	/**
	 * Readers use indexes 0 to 5 of this array, so inserting or reordering a name shifts every
	 * getLong/getString position below.
	 */
	private String[] colunas = { "_id", "codvendedor", "data", 
			"valor", "historico", "idpedido" };

	public ContaCorrenteDao(Context context) {
		BDCore bc = new BDCore(context);
		bd = bc.getWritableDatabase();
	}

	public void close() {
		bd.close();
	}

	/**
	 * A failed insert, such as one reusing an existing key, makes insert return -1 and log instead
	 * of throwing, and that result is dropped here.
	 */
	public void inserir(ContaCorrente g) throws SQLException {
		ContentValues valores = new ContentValues();
		valores.put("_id", g.getId());
		valores.put("codvendedor", g.getCodVendedor());
		valores.put("data", g.getData());
		valores.put("valor", g.getValor());
		valores.put("historico", g.getHistorico());
		valores.put("idpedido", g.getIdPedido());
		bd.insert(nomeTabela, null, valores);
	}

	public void atualizar(ContaCorrente g) throws SQLException {
		ContentValues valores = new ContentValues();
		valores.put("_id", g.getId());
		valores.put("codvendedor", g.getCodVendedor());
		valores.put("data", g.getData());
		valores.put("valor", g.getValor());
		valores.put("historico", g.getHistorico());
		valores.put("idpedido", g.getIdPedido());
		bd.update(nomeTabela, valores, "_id = ?",
				new String[] { "" + g.getId() });
	}

	/**
	 * Matches on idpedido, not _id, and takes only the first matching row; with no match it
	 * returns an empty ContaCorrente rather than null.
	 */
	public ContaCorrente buscarPorId(Long id) throws SQLException {
		ContaCorrente g = new ContaCorrente();
		Cursor c;
		Log.i("clientesdao", "entrou");
		c = bd.query(nomeTabela, colunas, "idpedido=?", new String[] { id.toString() },
				null, null, null);
		Log.i("clientesdao", "antes");
		if (c.getCount() > 0 && c != null) {
			c.moveToFirst();
			g.setId(c.getLong(0));
			g.setCodVendedor(c.getLong(1));
			g.setData(c.getString(2));
			g.setValor(c.getDouble(3));
			g.setHistorico(c.getString(4));
			g.setIdPedido(c.getLong(5));
		}
		Log.i("clientesdao", "depois");
		c.close();
		Log.i("clientesdao", "depois2");
		return g;
	}

	public void deletar(ContaCorrente g) throws SQLException {
		// The id is concatenated into the clause rather than bound, and it is compared against
		// idpedido: entries written for an order carry the order number in both columns.
		bd.delete(nomeTabela, "idpedido = " + g.getId(),
				null);
	}
	
	/**
	 * Gives true only when at least one row was removed, so an already empty table yields false.
	 */
	public boolean deleteTudo() {
		return bd.delete(nomeTabela, null, null) > 0;
	}

	/**
	 * moveToFirst and the do-while run only after getCount shows a row, so an empty table gives an
	 * empty list.
	 */
	public List<ContaCorrente> listar() throws SQLException {
		List<ContaCorrente> lista = new ArrayList<ContaCorrente>();
		Cursor c = bd.query(nomeTabela, colunas, null, null, null, null, "_id ASC");

		if (c.getCount() > 0) {
			c.moveToFirst();

			do {
				ContaCorrente g = new ContaCorrente();
				g.setId(c.getLong(0));
				g.setCodVendedor(c.getLong(1));
				g.setData(c.getString(2));
				g.setValor(c.getDouble(3));
				g.setHistorico(c.getString(4));
				g.setIdPedido(c.getLong(5));
				lista.add(g);
			} while (c.moveToNext());
		}
		c.close();
		return lista;
	}

	/**
	 * Runs the caller's SQL as given and returns the open cursor, placed on its first row when
	 * there is one; the caller must close it.
	 */
	public Cursor listar_cursor(String sql) throws SQLException {
		Cursor c = bd.rawQuery(sql, null);

		if (c.getCount() > 0) {
			c.moveToFirst();
		}
		return c;
	}
	
	/**
	 * Reads the first five result columns by position, so the SQL must select _id, codvendedor,
	 * data, valor and historico in that order; idpedido is not read.
	 */
	public List<ContaCorrente> listar_list(String sql) throws SQLException {
		List<ContaCorrente> lista = new ArrayList<ContaCorrente>();
		Cursor c = bd.rawQuery(sql, null);

		if (c.getCount() > 0) {
			c.moveToFirst();
		
            do {
                ContaCorrente g = new ContaCorrente();
                g.setId(c.getLong(0));
                g.setCodVendedor(c.getLong(1));
                g.setData(c.getString(2));
                g.setValor(c.getDouble(3));
                g.setHistorico(c.getString(4));
                lista.add(g);
            } while(c.moveToNext());
		}
		c.close();
		return lista;
	}
	
	/**
	 * A null or empty text returns every row; otherwise the DISTINCT query keeps rows whose
	 * historico contains the text, e.g. "pag" matches "Pagamento" since SQLite LIKE ignores ASCII
	 * case, and % or _ in the text act as wildcards.
	 */
	public Cursor fetchContaCorrenteByName(String inputText) throws SQLException {
		Cursor mCursor = null;
		if (inputText == null  ||  inputText.length () == 0)  {
			mCursor=bd.query(nomeTabela, colunas, null, null, null, null, null);
		}else {
			mCursor=bd.query(true, nomeTabela, colunas, "historico like ?", new String[] { "%" + inputText + "%" },
					null, null, null ,null);
		}
		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		return mCursor;
	}

	/**
	 * After the loop the cursor sits past the last row, so a caller must move it back before
	 * reading.
	 */
	public Cursor fetchAllContaCorrente() throws ParseException {
		Cursor mCursor = bd.query(nomeTabela, colunas, null, null, null, null, null);
		if (mCursor != null && mCursor.moveToFirst()) {
			do {
				ContaCorrente cliente = new ContaCorrente();
				cliente.setId(mCursor.getLong(0));
				cliente.setCodVendedor(mCursor.getLong(1));
				cliente.setData(mCursor.getString(2));
				cliente.setValor(mCursor.getDouble(3));
				cliente.setHistorico(mCursor.getString(4));
			} while (mCursor.moveToNext());
		}
		return mCursor;
	}
}
