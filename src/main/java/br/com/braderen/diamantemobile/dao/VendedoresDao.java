/*
 * Stores sellers, each with an id, a name and a password, in the "vendedores" table through a
 * writable handle opened in the constructor and released by close(). Lookups by name or by id read
 * columns 0 to 2 into a Vendedores object and return null when no row matches. Listing orders
 * sellers by name.
 */
package br.com.braderen.diamantemobile.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import br.com.braderen.diamantemobile.BDCore;
import br.com.braderen.diamantemobile.pojos.Vendedores;

import java.util.ArrayList;
import java.util.List;

public class VendedoresDao {

    /**
     * Handle shared by all methods, opened once in the constructor.
     */
    private SQLiteDatabase bd;
    private String nomeTabela = "vendedores";

    public VendedoresDao(Context context) {
        BDCore auxBanco = new BDCore(context);
        bd = auxBanco.getWritableDatabase();
    }

    public void close() {
        bd.close();
    }

    /**
     * Logs the code and name with toString(), so a null code or name throws before the insert
     * runs.
     */
    public void inserir(Vendedores p) throws SQLException {

        ContentValues valores = new ContentValues();
        valores.put("_id", p.getCodVendedor());
        valores.put("vendedor", p.getNomeVendedor());
        valores.put("senha", p.getSenhaVendedor());

        Log.v("_id", p.getCodVendedor().toString());
        Log.v("vendedor", p.getNomeVendedor().toString());
        bd.insert(nomeTabela, null, valores);

    }

    /**
     * Updates name and password for the matching id, and any failure is rethrown as SQLException
     * with its cause.
     */
    public void atualizar(Vendedores p) throws SQLException {

        ContentValues valores = new ContentValues();

        valores.put("vendedor", p.getNomeVendedor());
        valores.put("senha", p.getSenhaVendedor());

        try {
            bd.update(nomeTabela, valores, "_id = ?", new String[]{"" + p.getCodVendedor()});
        } catch (Exception e) {
            throw new SQLException(e.getMessage(), e);
        }

    }

    /**
     * Exact match on the name column. If several sellers share a name, only the first returned row
     * is used, and null comes back when none matches.
     */
    public Vendedores buscarPorNome(String nome) throws SQLException {

        String[] colunas = new String[]{"_id", "vendedor", "senha"};
        Vendedores v = new Vendedores();
        // A null name throws at nome.toString() before the query runs.
        Cursor cursor = bd.query(nomeTabela, colunas, "vendedor=?", new String[]{nome.toString()}, null, null, null);

        if (cursor.getCount() != 0) {
            cursor.moveToFirst();
            v.setCodVendedor(cursor.getLong(0));
            v.setNomeVendedor(cursor.getString(1));
            v.setSenhaVendedor(cursor.getString(2));
        } else {
            v = null;
        }

        cursor.close();
        return v;
    }

    /**
     * Same mapping as buscarPorNome, keyed on id, and returns null when nothing matches.
     */
    public Vendedores buscarPorId(Long id) throws SQLException {

        String[] colunas = new String[]{"_id", "vendedor", "senha"};
        Vendedores v = new Vendedores();
        Cursor cursor = bd.query(nomeTabela, colunas, "_id=?", new String[]{id.toString()}, null, null, null);

        if (cursor.getCount() != 0) {
            cursor.moveToFirst();
            v.setCodVendedor(cursor.getLong(0));
            v.setNomeVendedor(cursor.getString(1));
            v.setSenhaVendedor(cursor.getString(2));
        } else {
            v = null;
        }

        cursor.close();
        return v;
    }

    public void deletar(Vendedores v) throws SQLException {

        // The id goes directly into the where clause.
        bd.delete(nomeTabela, "_id = " + v.getCodVendedor(), null);
    }

    /**
     * Deletes all sellers and returns true only if at least one row was removed.
     */
    public boolean deleteTudo() {
        return bd.delete(nomeTabela, null, null) > 0;
    }

    /**
     * Returns all sellers ordered by name, or an empty list when there are none.
     */
    public List<Vendedores> listar() throws SQLException {

        List<Vendedores> resultado = new ArrayList<Vendedores>();

        String[] colunas = new String[]{"_id", "vendedor", "senha"};
        Cursor cursor = bd.query(nomeTabela, colunas, null, null, null, null, "vendedor ASC");

        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            do {
                Vendedores v = new Vendedores();

                v.setCodVendedor(cursor.getLong(0));
                v.setNomeVendedor(cursor.getString(1));
                v.setSenhaVendedor(cursor.getString(2));

                resultado.add(v);

            } while (cursor.moveToNext());
        }

        cursor.close();
        return resultado;
    }

    /**
     * Inserts two sample sellers by reusing one object, changing its fields between inserir calls.
     */
    public void insertVendedoresTeste() {
        Vendedores v = new Vendedores();

        v.setCodVendedor(1L);
        v.setNomeVendedor("TESTE");
        v.setSenhaVendedor("123");

        inserir(v);


        v.setCodVendedor(2L);
        v.setNomeVendedor("JOAO");
        v.setSenhaVendedor("12");

        inserir(v);
    }
}
