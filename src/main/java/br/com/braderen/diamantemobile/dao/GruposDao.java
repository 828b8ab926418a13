/*
 * Stores Grupos as rows of the grupos table, with the group code as _id and the name in grupo,
 * through a database the constructor opens via BDCore and close releases. Each write and read maps
 * these two fields directly, and listar returns the groups sorted by name.
 */
package br.com.braderen.diamantemobile.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import br.com.braderen.diamantemobile.BDCore;
import br.com.braderen.diamantemobile.pojos.Grupos;

import java.util.ArrayList;
import java.util.List;

public class GruposDao {

	private SQLiteDatabase bd;
	private String nomeTabela = "grupos";
	
	public GruposDao(Context context) {
		BDCore bc = new BDCore(context);
		bd = bc.getWritableDatabase();
	}

	public void close() {
		bd.close();
	}

	public void inserir(Grupos g) throws SQLException {
		ContentValues valores = new ContentValues();
		valores.put("_id", g.getCodGrupo());
		valores.put("grupo", g.getNomeGrupo());
		bd.insert(nomeTabela, null, valores);
	}

	/**
	 * Only the name is written; the code is the key and stays as it is.
	 */
	public void atualizar(Grupos g) throws SQLException {
		ContentValues valores = new ContentValues();
		valores.put("grupo", g.getNomeGrupo());
		bd.update(nomeTabela, valores, "_id = ?",
				new String[] { "" + g.getCodGrupo() });
	}

	/**
	 * With no matching _id the returned Grupos keeps its defaults instead of being null.
	 */
	public Grupos buscarPorId(Long id) throws SQLException {
		String[] colunas = { "_id", "grupo" };
		Grupos g = new Grupos();
		Cursor c;

		c = bd.query(nomeTabela, colunas, "_id=?",
				new String[] { id.toString() }, null, null, null);

		if (c.getCount() > 0) {
			c.moveToFirst();

			g.setCodGrupo(c.getLong(0));
			g.setNomeGrupo(c.getString(1));
		}
		c.close();
		return g;
	}

	public void deletar(Grupos g) throws SQLException {
		bd.delete(nomeTabela, "_id = " + g.getCodGrupo(), null);
	}
	
	public boolean deleteTudo() {
		return bd.delete(nomeTabela, null, null) > 0;
	}

	public List<Grupos> listar() throws SQLException {
		List<Grupos> lista = new ArrayList<Grupos>();
		String[] colunas = { "_id", "grupo" };
		Cursor c = bd.query(nomeTabela, colunas, null, null, null, null,
				"grupo ASC");
		if (c.getCount() > 0) {
			c.moveToFirst();
			do {
				Grupos g = new Grupos();
				g.setCodGrupo(c.getLong(0));
				g.setNomeGrupo(c.getString(1));
				lista.add(g);
			} while (c.moveToNext());
		}
		c.close();
		return lista;
	}

	/**
	 * Reusing one object works because inserir copies its fields into new ContentValues before the
	 * next setters run.
	 */
	public void inserirTeste() {
		Grupos g = new Grupos();
		g.setCodGrupo(1l);
		g.setNomeGrupo("BEBIDAS");
		this.inserir(g);

		g.setCodGrupo(2l);
		g.setNomeGrupo("PERFUMARIA");
		this.inserir(g);
	}
}
