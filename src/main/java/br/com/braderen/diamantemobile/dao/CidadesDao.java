/*
 * Maps rows of the "cidades" table to and from Cidades objects over a writable SQLite connection
 * that the constructor opens through BDCore and keeps in bd until close(). Inserts and updates
 * copy the fields into ContentValues. Lookups and listings read columns by position, so each
 * column array must stay in step with the setter calls that follow it. The two methods that take a
 * query run caller-supplied SQL and read only its first column, so that query decides which field
 * lands in each object.
 */
package br.com.braderen.diamantemobile.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import br.com.braderen.diamantemobile.BDCore;
import br.com.braderen.diamantemobile.pojos.Cidades;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class CidadesDao {

	private SQLiteDatabase bd;
	private String nomeTabela = "cidades";
	private String[] colunas = new String[]{"codcidade", "nome_cidade", "uf"};

	public CidadesDao(Context context){
    	BDCore auxBd = new BDCore(context);
        // Each DAO instance holds its own open connection, and no method here should be called
        // after close().
        bd = auxBd.getWritableDatabase();
    }

    public void close()
    {
        bd.close();
    }

	public void inserir(Cidades obj) throws SQLException{

		ContentValues dados = new ContentValues();
		dados.put("codcidade", obj.getCodCidade());
		dados.put("nome_cidade", obj.getNomeCidade());
		dados.put("uf", obj.getUF());

		bd.insert(nomeTabela, null, dados);
	}

	public void atualizar(Cidades obj) throws SQLException{

		ContentValues dados = new ContentValues();
		dados.put("nome_cidade", obj.getNomeCidade());
		dados.put("uf", obj.getUF());

		// codcidade is only the WHERE key and is not in the values, so an update cannot change a
		// city's code; a code with no matching row updates zero rows without an error.
		String[] itens = new String[]{""+obj.getCodCidade()};
		bd.update(nomeTabela, dados, "codcidade = ?", itens);
	}

	public Cidades buscarPorId(String codcidade) throws SQLException{
		String[] colunas = new String[]{"codcidade","nome_cidade","uf"};
		Cidades obj = new Cidades();

		// Bound parameter. When nothing matches, the method returns a freshly built Cidades whose
		// setters were never called, not null.
		Cursor cursor = bd.query(nomeTabela, colunas, "codcidade=?", new String[]{codcidade.toString()}, null, null, null);
		if(cursor.getCount()>0){
			cursor.moveToFirst();
			obj.setCodCidade(cursor.getString(0));
			obj.setNomeCidade(cursor.getString(1));
			obj.setUF(cursor.getString(2));
		}
		cursor.close();
		return obj;
	}
	
	public void deletar(Cidades obj) throws SQLException
	{		
		bd.delete(nomeTabela, "codcidade" + " = ?", new String[]{""+obj.getCodCidade()});
	}
	
	//Deleta todas as cidades
	public boolean deleteTudo() 
	{
		// True only when at least one row was removed, so an already empty table returns false.
		return bd.delete(nomeTabela, null, null) > 0;
	}

	public List<Cidades> listar() throws SQLException{
		List<Cidades> grupos = new ArrayList<Cidades>();
		String[] colunas = new String[]{"codcidade","nome_cidade","uf"};
		
		// Ordered by city name. Indices 0 to 2 follow the local column array.
		Cursor cursor = bd.query(nomeTabela, colunas, null, null, null, null, "nome_cidade ASC");
		if(cursor.getCount()>0){
			
			cursor.moveToFirst();
			do{
				Cidades obj = new Cidades();

				obj.setCodCidade(cursor.getString(0));
				obj.setNomeCidade(cursor.getString(1));
				obj.setUF(cursor.getString(2));

				grupos.add(obj);
			}while(cursor.moveToNext());
		}
		
		cursor.close();
		return grupos;
	}



	//Retorna lista com os nomes das cidades
	public List<Cidades> listar_list(String query) throws SQLException, ParseException {
		List<Cidades> clientes = new ArrayList<Cidades>();

		// Only column 0 is read and stored as the city name, so the supplied SELECT must put that
		// value first; an empty result gives an empty list.
		Cursor cursor = bd.rawQuery(query, null);

		if (cursor.getCount() > 0) {
			cursor.moveToFirst();

			do {
				Cidades obj = new Cidades();

				obj.setNomeCidade(cursor.getString(0));
				clientes.add(obj);

			} while (cursor.moveToNext());
		}
		cursor.close();
		return clientes;

	}


	//Retorna CodCidade
	public List<Cidades> listar_codcidade(String query) throws SQLException, ParseException {
		List<Cidades> clientes = new ArrayList<Cidades>();

		// Same pattern as listar_list, but column 0 is stored as the city code instead of the
		// name.
		Cursor cursor = bd.rawQuery(query, null);

		if (cursor.getCount() > 0) {
			cursor.moveToFirst();

			do {
				Cidades obj = new Cidades();

				obj.setCodCidade(cursor.getString(0));
				clientes.add(obj);

			} while (cursor.moveToNext());
		}
		cursor.close();
		return clientes;

	}



}
