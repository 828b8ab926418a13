/*
 * Moves product records between Produtos objects and the "produtos" SQLite table through one
 * writable handle that the constructor opens and close() releases. Writes build a ContentValues of
 * fifteen columns keyed by name, and reads copy a fixed column order (code, description, group,
 * unit, seven sale prices, minimum, promotion, stock, kit) by index into new Produtos objects.
 * codproduto is the key for update, lookup and delete. Methods that return a Cursor leave closing
 * it to the caller, while the list-returning methods close their own cursor.
 */
package br.com.braderen.diamantemobile.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import br.com.braderen.diamantemobile.BDCore;
import br.com.braderen.diamantemobile.pojos.Produtos;

import java.util.ArrayList;
import java.util.List;

public class ProdutosDao {

    /**
     * Single database handle shared by every method of this DAO, opened once in the constructor.
     */
    private SQLiteDatabase bd;
    /**
     * Table name used by every statement in this class.
     */
    private String nomeTabela = "produtos";

    /**
     * Opens the database as writable as soon as the DAO is created, so both reads and writes go
     * through the same handle.
     */
    public ProdutosDao(Context context) {
        BDCore auxBanco = new BDCore(context);
        bd = auxBanco.getWritableDatabase();
    }

    /**
     * The handle is never reopened, so any call on this DAO after close() operates on a closed
     * database.
     */
    public void close() {
        bd.close();
    }

    /**
     * Android's insert() returns -1 instead of throwing when a row is rejected, for example a
     * duplicate key, and that result is not passed back to the caller.
     */
    public void inserir(Produtos p) throws SQLException {

        ContentValues valores = new ContentValues();
        valores.put("codproduto", p.getCodProduto());
        valores.put("codgrupo", p.getCodGrupo());
        // The descricao column holds the product name from getNomeProduto, and the read methods
        // put it back through setNomeProduto.
        valores.put("descricao", p.getNomeProduto());
        valores.put("unmedida", p.getUnMedida());
        valores.put("preco_venda1", p.getPrecoVenda1());
        valores.put("preco_venda2", p.getPrecoVenda2());
        valores.put("preco_venda3", p.getPrecoVenda3());
        valores.put("preco_venda4", p.getPrecoVenda4());
        valores.put("preco_venda5", p.getPrecoVenda5());
        valores.put("preco_venda6", p.getPrecoVenda6());
        valores.put("preco_venda7", p.getPrecoVenda7());
        valores.put("preco_minimo", p.getPrecoMinimo());
        valores.put("preco_promocao", p.getPrecoPromocao());
        valores.put("estoque", p.getEstoque());
        valores.put("produto_kit", p.getProduto_kit());
        bd.insert(nomeTabela, null, valores);

    }

    /**
     * The row whose codproduto equals the object's code gets all fifteen columns rewritten, the
     * key included. If no row matches, nothing changes and no error is raised.
     */
    public void atualizar(Produtos p) throws SQLException {

        ContentValues valores = new ContentValues();

        valores.put("codproduto", p.getCodProduto());
        valores.put("codgrupo", p.getCodGrupo());
        valores.put("descricao", p.getNomeProduto());
        valores.put("unmedida", p.getUnMedida());
        valores.put("preco_venda1", p.getPrecoVenda1());
        valores.put("preco_venda2", p.getPrecoVenda2());
        valores.put("preco_venda3", p.getPrecoVenda3());
        valores.put("preco_venda4", p.getPrecoVenda4());
        valores.put("preco_venda5", p.getPrecoVenda5());
        valores.put("preco_venda6", p.getPrecoVenda6());
        valores.put("preco_venda7", p.getPrecoVenda7());
        valores.put("preco_minimo", p.getPrecoMinimo());
        valores.put("preco_promocao", p.getPrecoPromocao());
        valores.put("estoque", p.getEstoque());
        valores.put("produto_kit", p.getProduto_kit());

        // Concatenating with "" turns the code into the selection argument, and a null code
        // becomes the literal text "null".
        bd.update(nomeTabela, valores, "codproduto = ?", new String[]{(""+p.getCodProduto())});

    }

    /**
     * Returns the first row whose codproduto equals id, or null when none matches. Any failure,
     * including a null id, is rethrown as SQLException, and the cursor is closed in every case.
     */
    public Produtos buscarPorId(String id) throws SQLException{

        // The order of this array fixes indexes 0 to 14 in the setters below, so reordering one
        // without the other shifts every field.
        String[] colunas = new String[]{"codproduto","descricao","codgrupo","unmedida","preco_venda1","preco_venda2","preco_venda3","preco_venda4","preco_venda5",
                "preco_venda6","preco_venda7","preco_minimo","preco_promocao","estoque","produto_kit"};
        Cursor cursor = null;
        Produtos p = null;
        try {
           cursor = bd.query(nomeTabela, colunas, "codproduto=?", new String[]{id.toString()}, null, null, null);
            if (cursor.getCount() > 0 && cursor != null) {
                Produtos produtos = new Produtos();
                // A new cursor sits before its first row, so it must be moved before reading, and
                // only the first match is read.
                cursor.moveToFirst();
                produtos.setCodProduto(cursor.getString(0));
                produtos.setNomeProduto(cursor.getString(1));
                produtos.setCodGrupo(cursor.getLong(2));
                produtos.setUnMedida(cursor.getString(3));
                produtos.setPrecoVenda1(cursor.getDouble(4));
                produtos.setPrecoVenda2(cursor.getDouble(5));
                produtos.setPrecoVenda3(cursor.getDouble(6));
                produtos.setPrecoVenda4(cursor.getDouble(7));
                produtos.setPrecoVenda5(cursor.getDouble(8));
                produtos.setPrecoVenda6(cursor.getDouble(9));
                produtos.setPrecoVenda7(cursor.getDouble(10));
                produtos.setPrecoMinimo(cursor.getDouble(11));
                produtos.setPrecoPromocao(cursor.getDouble(12));
                produtos.setEstoque(cursor.getDouble(13));
                produtos.setProduto_kit(cursor.getString(14));
                p = produtos;
            }
        }catch (Exception e){
            // Wraps whatever went wrong, such as a NullPointerException from id.toString(), while
            // keeping the original cause.
            throw new SQLException(e.getMessage(), e);
        }finally {
            if (cursor != null)
                cursor.close();
        }

        // Stays null when the query returned no rows.
        return p;
    }


    public void deletar(Produtos p) throws SQLException{
        bd.delete(nomeTabela, "codproduto = ?", new String[]{("" + p.getCodProduto())});
    }

    /**
     * A null where clause deletes every row. The result is true only if at least one row was
     * removed, so an already empty table gives false.
     */
    public boolean deleteTudo() {
        return bd.delete(nomeTabela, null, null) > 0;
    }

    /**
     * Runs caller-supplied SQL without bind arguments and positions the cursor on the first row
     * when there is one. On an empty result it stays before the first row, and the caller must
     * close it.
     */
    public Cursor listar_cursor(String sql) throws SQLException{

        Cursor cursor = null;

        cursor = bd.rawQuery(sql,null);


        if(cursor.getCount() > 0){
            cursor.moveToFirst();
        }


        return cursor;
    }

    /**
     * Reads by index, so the caller's SQL must select the fifteen columns in the same order as
     * buscarPorId's array, e.g. codproduto first and produto_kit at index 14. Selecting fewer
     * columns fails when a missing index is read.
     */
    public List<Produtos> listar_list(String sql) throws SQLException{

        List<Produtos> resultado = new ArrayList<Produtos>();

        Cursor cursor = null;

        cursor = bd.rawQuery(sql,null);


        // The count check guards the do-while, which would otherwise try to read a row from an
        // empty result. After moveToFirst, the loop handles the first row before moveToNext is
        // called.
        if(cursor.getCount() > 0){
            cursor.moveToFirst();
            do {
                Produtos p = new Produtos();

                p.setCodProduto(cursor.getString(0));
                p.setNomeProduto(cursor.getString(1));
                p.setCodGrupo(cursor.getLong(2));
                p.setUnMedida(cursor.getString(3));
                p.setPrecoVenda1(cursor.getDouble(4));
                p.setPrecoVenda2(cursor.getDouble(5));
                p.setPrecoVenda3(cursor.getDouble(6));
                p.setPrecoVenda4(cursor.getDouble(7));
                p.setPrecoVenda5(cursor.getDouble(8));
                p.setPrecoVenda6(cursor.getDouble(9));
                p.setPrecoVenda7(cursor.getDouble(10));
                p.setPrecoMinimo(cursor.getDouble(11));
                p.setPrecoPromocao(cursor.getDouble(12));
                p.setEstoque(cursor.getDouble(13));
                p.setProduto_kit(cursor.getString(14));


                resultado.add(p);
            } while (cursor.moveToNext());
        }

        // Closed here because only the list leaves the method, and an empty result yields an empty
        // list.
        cursor.close();
        return resultado;
    }


    /**
     * Returns every product, ordered by description A to Z, with the same fifteen-column mapping
     * as buscarPorId.
     */
    public List<Produtos> listar() throws SQLException{
        List<Produtos> resultado = new ArrayList<Produtos>();
        String[] COLUNAS = new String[]{"codproduto","descricao","codgrupo","unmedida","preco_venda1","preco_venda2","preco_venda3","preco_venda4","preco_venda5",   "preco_venda6","preco_venda7","preco_minimo","preco_promocao","estoque","produto_kit"} ;
        Cursor cursor = bd.query(nomeTabela, COLUNAS, null, null, null, null, "descricao ASC");

        if(cursor.getCount() >0){
            cursor.moveToFirst();

            do{
                Produtos p = new Produtos();

                p.setCodProduto(cursor.getString(0));
                p.setNomeProduto(cursor.getString(1));
                p.setCodGrupo(cursor.getLong(2));
                p.setUnMedida(cursor.getString(3));
                p.setPrecoVenda1(cursor.getDouble(4));
                p.setPrecoVenda2(cursor.getDouble(5));
                p.setPrecoVenda3(cursor.getDouble(6));
                p.setPrecoVenda4(cursor.getDouble(7));
                p.setPrecoVenda5(cursor.getDouble(8));
                p.setPrecoVenda6(cursor.getDouble(9));
                p.setPrecoVenda7(cursor.getDouble(10));
                p.setPrecoMinimo(cursor.getDouble(11));
                p.setPrecoPromocao(cursor.getDouble(12));
                p.setEstoque(cursor.getDouble(13));
                p.setProduto_kit(cursor.getString(14));


                resultado.add(p);

            }while(cursor.moveToNext());
        }

        cursor.close();
        return resultado;
    }

    /**
     * With null or empty text, returns all products ordered by description. Otherwise returns
     * distinct rows whose description starts with the text, and the cursor is left on its first
     * row when there is one. The _id column is included, which Android's CursorAdapter requires of
     * any cursor it binds.
     */
    public Cursor fetchProdutosByName(String produto) throws SQLException {


        Cursor mCursor = null;
        String[] COLUNAS = new String[]{"_id","codproduto","descricao", "preco_venda1", "preco_minimo","estoque", "unmedida"};
        if (produto == null || produto.length() == 0) {
            mCursor = bd.query(nomeTabela, COLUNAS, null, null,
                    null, null, "descricao");

        } else {
            // The pattern is the text plus "%", so "COCA" matches "COCA COLA". Any % or _ typed by
            // the user also acts as a wildcard, and SQLite's default LIKE ignores case only for
            // ASCII letters.
            mCursor = bd.query(true, nomeTabela, COLUNAS,
                    "descricao like ?", new String[]{produto + "%"},
                    null, null, "descricao", null);
        }
        if (mCursor.getCount() > 0) {

            mCursor.moveToFirst();
        }
        return mCursor;

    }

    /**
     * Returns a cursor over seven columns of every product, sorted by description. When there are
     * rows, the loop below leaves it positioned after the last row, so a reader must move it (e.g.
     * moveToFirst) first.
     */
    public Cursor fetchAllProdutos() {

        Cursor mCursor = null;
        String[] COLUNAS = new String[]{"_id","codproduto","descricao", "preco_venda1", "preco_minimo","estoque", "unmedida"};

        mCursor = bd.query(nomeTabela,
                COLUNAS, null , null , null , null ,
                "descricao");



        List<Produtos> allproduto = new ArrayList<>();

        if (mCursor.getCount() > 0) {
            mCursor.moveToFirst();

            do {
                Produtos p = new Produtos();

                // This layout differs from the fifteen-column one: index 0 is _id, then code,
                // description, price 1, minimum, stock and unit.
                p.setIdProduto(mCursor.getLong(0));
                p.setCodProduto(mCursor.getString(1));
                p.setNomeProduto(mCursor.getString(2));
                p.setPrecoVenda1(mCursor.getDouble(3));
                p.setPrecoMinimo(mCursor.getDouble(4));
                p.setEstoque(mCursor.getDouble(5));
                p.setUnMedida(mCursor.getString(6));
                allproduto.add(p);


            } while (mCursor.moveToNext());
        }

        return mCursor;
    }

    /**
     * Inserts three sample products by reusing one object. Each inserir call reads the fields at
     * that moment, so later changes do not touch rows already written, and produto_kit keeps
     * whatever Produtos starts with.
     */
    public void inserirTeste(){

        Produtos p = new Produtos();

        p.setCodGrupo(1L);
        p.setCodProduto("12345");
        p.setNomeProduto("CERVEJA SEM ALCOOL");
        p.setUnMedida("un");
        p.setPrecoMinimo(1.5);
        p.setPrecoVenda1(1.55);
        p.setPrecoVenda2(2.65);
        p.setPrecoVenda3(3.75);
        p.setPrecoVenda4(4.75);
        p.setPrecoVenda5(5.75);
        p.setPrecoVenda6(6.75);
        p.setPrecoVenda7(7.75);
        p.setPrecoPromocao(1.2);
        p.setEstoque(100.00);
        inserir(p);

        p.setCodGrupo(1L);
        p.setCodProduto("22345");
        p.setNomeProduto("COCA COLA");
        p.setUnMedida("un");
        p.setPrecoMinimo(1.34);
        p.setPrecoVenda1(1.35);
        p.setPrecoVenda2(2.35);
        p.setPrecoVenda3(3.35);
        p.setPrecoVenda4(4.35);
        p.setPrecoVenda5(5.35);
        p.setPrecoVenda6(6.35);
        p.setPrecoVenda7(7.35);
        p.setPrecoPromocao(1.3);
        p.setEstoque(200.00);
        inserir(p);

        p.setCodGrupo(2L);
        p.setCodProduto("42345");
        p.setNomeProduto("SABONETE");
        p.setUnMedida("un");
        p.setPrecoMinimo(1.54);
        p.setPrecoVenda1(1.55);
        p.setPrecoVenda2(2.55);
        p.setPrecoVenda3(3.55);
        p.setPrecoVenda4(4.55);
        p.setPrecoVenda5(5.55);
        p.setPrecoVenda6(6.55);
        p.setPrecoVenda7(7.55);
        p.setPrecoPromocao(1.5);
        p.setEstoque(200.00);
        inserir(p);
    }


}
