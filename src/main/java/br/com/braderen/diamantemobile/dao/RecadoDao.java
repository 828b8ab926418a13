/*
 * Stores messages, each an id and a text, in the "recados" table through a writable handle opened
 * in the constructor and released by close(). Reads use the shared colunas array, mapping index 0
 * to the id and index 1 to the text.
 */
package br.com.braderen.diamantemobile.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import br.com.braderen.diamantemobile.BDCore;
import br.com.braderen.diamantemobile.pojos.Recados;

import java.util.ArrayList;
import java.util.List;

public class RecadoDao {

    private SQLiteDatabase bd;
    private String nomeTabela = "recados";
    /**
     * This order fixes the cursor indexes read in buscarPorId and listar.
     */
    private String[] colunas = new String[]{"_id", "descricao"};

    public RecadoDao(Context context) {
        BDCore auxBanco = new BDCore(context);
        bd = auxBanco.getWritableDatabase();
    }

    public void close() {
        bd.close();
    }

    /**
     * Writes the id explicitly instead of letting SQLite assign one.
     */
    public void inserir(Recados r) throws SQLException {

        ContentValues valores = new ContentValues();
        valores.put("_id", r.getId());
        valores.put("descricao", r.getDescricaoRecado());

        bd.insert(nomeTabela, null, valores);

    }

    public void atualizar(Recados r) throws SQLException {

        ContentValues valores = new ContentValues();

        valores.put("descricao", r.getDescricaoRecado());

        // Only the text changes, and the row is matched by id.
        bd.update(nomeTabela, valores, "_id = ?", new String[]{("" + r.getId())});

    }

    /**
     * Never returns null: when no row matches, the caller gets a new Recados with default fields.
     * A null id throws at id.toString().
     */
    public Recados buscarPorId(Long id) throws SQLException {

        Recados recado = new Recados();
        Cursor cursor = bd.query(nomeTabela, colunas, "_id=?", new String[]{id.toString()}, null, null, null);

        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            recado.setId(cursor.getInt(0));
            recado.setDescricaoRecado(cursor.getString(1));
        }

        cursor.close();
        return recado;
    }

    public void deletar(Recados r) throws SQLException {

        // The id is placed directly into the where clause, so it deletes the row with that id or
        // nothing.
        bd.delete(nomeTabela, "_id = " + r.getId(), null);
    }

    public boolean deleteTudo() {
        return bd.delete(nomeTabela, null, null) > 0;
    }

    /**
     * Returns all messages ordered by text, or an empty list when the table is empty.
     */
    public List<Recados> listar() throws SQLException {

        List<Recados> resultado = new ArrayList<Recados>();

        Cursor cursor = bd.query(nomeTabela, colunas, null, null, null, null, "descricao ASC");

        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            do {
                Recados r = new Recados();
                r.setId(cursor.getInt(0));
                r.setDescricaoRecado(cursor.getString(1));

                resultado.add(r);

            } while (cursor.moveToNext());
        }

        cursor.close();
        return resultado;
    }
}
