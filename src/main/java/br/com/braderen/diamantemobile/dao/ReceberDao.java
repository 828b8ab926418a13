/*
 * Stores receivables, each with an id, client code, issue date, due date and amount, in the
 * "receber" table through a writable handle opened in the constructor. Dates are written as the
 * toString() text of the objects' dates and read back through Uteis.convertData. The stored text
 * must therefore be something convertData can parse, or every read throws ParseException.
 * Cursor-returning methods leave closing to the caller.
 */
package br.com.braderen.diamantemobile.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import br.com.braderen.diamantemobile.BDCore;
import br.com.braderen.diamantemobile.pojos.Receber;
import br.com.braderen.diamantemobile.util.Uteis;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class ReceberDao {
    private SQLiteDatabase bd;
    private String nomeTabela = "receber";
    /**
     * Column order shared by buscarPorId and listar: indexes 0 to 4 are id, client, issue, due and
     * amount.
     */
    String[] colunas = new String[]{"_id", "codcliente", "emissao", "vencimento", "valor"};

    public ReceberDao(Context context) {
        BDCore auxBanco = new BDCore(context);
        bd = auxBanco.getWritableDatabase();
    }

    public void close() {
        bd.close();
    }

    /**
     * Both dates are converted with toString(), so a null issue or due date throws before anything
     * is written.
     */
    public void inserir(Receber r) throws SQLException {

        ContentValues valores = new ContentValues();
        valores.put("_id", r.getId());
        valores.put("codcliente", r.getCodCliente());
        valores.put("emissao", r.getEmissao().toString());
        valores.put("vencimento", r.getVencimento().toString());
        valores.put("valor", r.getValor());

        bd.insert(nomeTabela, null, valores);

    }

    /**
     * Rewrites every column except the id, matching the row by id.
     */
    public void atualizar(Receber r) throws SQLException {

        ContentValues valores = new ContentValues();

        valores.put("codcliente", r.getCodCliente());
        valores.put("emissao", r.getEmissao().toString());
        valores.put("vencimento", r.getVencimento().toString());
        valores.put("valor", r.getValor());

        bd.update(nomeTabela, valores, "_id = ?", new String[]{("" + r.getId())});

    }

    /**
     * Returns a default Receber when no row matches, never null. Date parsing can throw
     * ParseException, which propagates after the cursor was opened.
     */
    public Receber buscarPorId(Long id) throws SQLException, ParseException {

        Receber receber = new Receber();
        Cursor cursor = bd.query(nomeTabela, colunas, "_id=?", new String[]{id.toString()}, null, null, null);

        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            receber.setId(cursor.getLong(0));
            receber.setCodCliente(cursor.getInt(1));
            receber.setEmissao(Uteis.convertData(cursor.getString(2)));
            receber.setVencimento(Uteis.convertData(cursor.getString(3)));
            receber.setValor(cursor.getDouble(4));

        }

        cursor.close();
        return receber;
    }

    public void deletar(Receber r) throws SQLException {

        // The id is placed directly into the where clause.
        bd.delete(nomeTabela, "_id = " + r.getId(), null);
    }

    public boolean deleteTudo() {
        return bd.delete(nomeTabela, null, null) > 0;
    }

    /**
     * Runs arbitrary caller SQL, puts the cursor on its first row if any, and logs whether there
     * were rows. The caller reads the values and closes it.
     */
    public Cursor retornaValorTotal(String sql) throws SQLException{


        Cursor cursor = null;

        cursor = bd.rawQuery(sql,null);


        if(cursor.getCount() > 0){
            cursor.moveToFirst();
            Log.v("listar_cursor","tem");
        } else {
            Log.v("listar_cursor","nao tem");
        }

        return cursor;
    }

    /**
     * Expects the SQL to return columns in colunas order. When there are rows, the loop logs each
     * one and maps it, so the returned cursor comes back positioned after its last row and still
     * open.
     */
    public Cursor listar_cursor(String sql) throws SQLException, ParseException {

        List<Receber> resultado = new ArrayList<Receber>();

        Log.i("valor:","entrei1");
        Cursor cursor = null;

        cursor = bd.rawQuery(sql,null);


        if(cursor.getCount() > 0){
            cursor.moveToFirst();
            do {

                Log.i("valor:","entrei2");
                Log.i("ID:","" + cursor.getString(0));
                Log.i("CodCliente:","" + cursor.getString(1));
                Log.i("emissao:","" + cursor.getString(2));
                Log.i("vencimento:","" + cursor.getLong(3));
                Log.i("valor:","" + cursor.getDouble(4));

                // convertData can throw ParseException here, before the row is mapped, which ends
                // the whole method.
                Log.i("vencimento2:","" + Uteis.convertData(cursor.getString(3)));
                Log.i("emissao2:","" + Uteis.convertData(cursor.getString(2)));


                Receber r = new Receber();
                r.setId(cursor.getLong(0));
                r.setCodCliente(cursor.getInt(1));
                r.setEmissao(Uteis.convertData(cursor.getString(2)));
                r.setVencimento(Uteis.convertData(cursor.getString(3)));
                r.setValor(cursor.getDouble(4));
                resultado.add(r);
            } while (cursor.moveToNext());
        }

        return cursor;
    }

    public List<Receber> listar() throws SQLException, ParseException {

        List<Receber> resultado = new ArrayList<Receber>();

        // Sorted by the stored due-date text, so SQLite orders by the string form written by
        // inserir, not by date value.
        Cursor cursor = bd.query(nomeTabela, colunas, null, null, null, null, "vencimento ASC");

        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            do {
                Receber r = new Receber();
                r.setId(cursor.getLong(0));
                r.setCodCliente(cursor.getInt(1));
                r.setEmissao(Uteis.convertData(cursor.getString(2)));
                r.setVencimento(Uteis.convertData(cursor.getString(3)));
                r.setValor(cursor.getDouble(4));
                resultado.add(r);

            } while (cursor.moveToNext());
        }

        cursor.close();
        return resultado;
    }


    /**
     * Reuses one object for two inserts, setting only the client and amount each time.
     */
    public void inserirTeste() throws ParseException {

        Receber receber = new Receber();
        receber.setCodCliente(1);
        receber.setValor(10.00);
        inserir(receber);


        receber.setCodCliente(1);
        receber.setValor(12.00);
        inserir(receber);


    }
}
