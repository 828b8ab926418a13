/*
 * Persists Parametros records in the parametros table: company name and cnpj, maximum discount,
 * terminal id, server address and a set of int-valued options. The constructor opens the database
 * through BDCore and close releases it. inserir and atualizar write the same fourteen columns by
 * name, while buscarPorId and listar fill Parametros by position in colunas order. Rows are
 * addressed by _id, which inserir leaves out, so the key comes from the table rather than from the
 * object.
 */
package br.com.braderen.diamantemobile.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import br.com.braderen.diamantemobile.BDCore;
import br.com.braderen.diamantemobile.pojos.Parametros;

import java.util.ArrayList;
import java.util.List;

public class ParametrosDao {

    private SQLiteDatabase bd;
    private String nomeTabela = "parametros";
    /**
     * buscarPorId and listar read by these indexes; 4 and 7 to 14 are read with getInt, 3 with
     * getDouble, and the rest as strings apart from _id.
     */
    private String[] colunas = { "_id", "nome", "cnpj",
            "desconto_maximo", "alterar_preco_venda",
            "idterminal", "ipserver", "servidorlocal",
            "mostrar_precominimo", "cadastrar_clientes",
            "todos_clientes", "limpar_pedidos",
            "verificar_estoque", "tipo_preco", "conta_corrente"};

    public ParametrosDao(Context context) {
        BDCore dp = new BDCore(context);
        bd = dp.getWritableDatabase();
    }

    public void close() {
        bd.close();
    }

    /**
     * p's id is neither written nor set from the insert result, so an object just inserted does
     * not yet hold the key that atualizar and deletar match on.
     */
    public void inserir(Parametros p) throws SQLException {
        ContentValues valores = new ContentValues();
        valores.put("nome", p.getNomeEmpresa());
        valores.put("cnpj", p.getCnpjEmpresa());
        valores.put("desconto_maximo", p.getDescontMaximo());
        valores.put("alterar_preco_venda", p.getAlterarPrecoVenda());
        valores.put("idterminal", p.getIdTerminal());
        valores.put("ipserver", p.getIpServer());
        valores.put("servidorlocal", p.getServidorLocal());
        valores.put("mostrar_precominimo", p.getMostrarPrecoMinimmo());
        valores.put("cadastrar_clientes", p.getCadastrarClientes());
        valores.put("todos_clientes", p.getTodosClientes());
        valores.put("limpar_pedidos", p.getLimparPedidos());
        valores.put("verificar_estoque", p.getVerificarEstoque());
        valores.put("tipo_preco", p.getTipoPreco());
        valores.put("conta_corrente", p.getConta_corrente());
        bd.insert(nomeTabela, null, valores);
    }

    /**
     * Overwrites all fourteen settings of the row whose _id equals getIdParametros; with no such
     * row nothing changes and no error is raised.
     */
    public void atualizar(Parametros p) throws SQLException {
        ContentValues valores = new ContentValues();
        valores.put("nome", p.getNomeEmpresa());
        valores.put("cnpj", p.getCnpjEmpresa());
        valores.put("desconto_maximo", p.getDescontMaximo());
        valores.put("alterar_preco_venda", p.getAlterarPrecoVenda());
        valores.put("idterminal", p.getIdTerminal());
        valores.put("ipserver", p.getIpServer());
        valores.put("servidorlocal", p.getServidorLocal());
        valores.put("mostrar_precominimo", p.getMostrarPrecoMinimmo());
        valores.put("cadastrar_clientes", p.getCadastrarClientes());
        valores.put("todos_clientes", p.getTodosClientes());
        valores.put("limpar_pedidos", p.getLimparPedidos());
        valores.put("verificar_estoque", p.getVerificarEstoque());
        valores.put("tipo_preco", p.getTipoPreco());
        valores.put("conta_corrente", p.getConta_corrente());
        bd.update(nomeTabela, valores, "_id = ?",
                new String[] { "" + p.getIdParametros()});
    }

    /**
     * With no match the returned object keeps its defaults rather than being null.
     */
    public Parametros buscarPorId(Long id) throws SQLException {
        Parametros p = new Parametros();
        Cursor c;

        c = bd.query(nomeTabela, colunas, "_id=?",
                new String[] { id.toString() }, null, null, null);

        if (c.getCount() > 0) {
            c.moveToFirst();
            p.setIdParametros(c.getLong(0));
            p.setNomeEmpresa(c.getString(1));
            p.setCnpjEmpresa(c.getString(2));
            p.setDescontMaximo(c.getDouble(3));
            p.setAlterarPrecoVenda(c.getInt(4));
            p.setIdTerminal(c.getString(5));
            p.setIpServer(c.getString(6));
            p.setServidorLocal(c.getInt(7));
            p.setMostrarPrecoMinimmo(c.getInt(8));
            p.setCadastrarClientes(c.getInt(9));
            p.setTodosClientes(c.getInt(10));
            p.setLimparPedidos(c.getInt(11));
            p.setVerificarEstoque(c.getInt(12));
            p.setTipoPreco(c.getInt(13));
            p.setConta_corrente(c.getInt(14));
        }
        c.close();
        return p;
    }

    public void deletar(Parametros p) throws SQLException {
        bd.delete(nomeTabela, "_id = " + p.getIdParametros(), null);
    }

    public boolean deleteTudo() {
        return bd.delete(nomeTabela, null, null) > 0;
    }

    /**
     * Rows come out ordered by cnpj, not by _id; an empty table gives an empty list.
     */
    public List<Parametros> listar() throws SQLException {
        List<Parametros> lista = new ArrayList<Parametros>();
        Cursor c = bd.query(nomeTabela, colunas, null, null, null, null,
                "cnpj ASC");
        if (c.getCount() > 0) {
            c.moveToFirst();
            do {
                Parametros p = new Parametros();
                p.setIdParametros(c.getLong(0));
                p.setNomeEmpresa(c.getString(1));
                p.setCnpjEmpresa(c.getString(2));
                p.setDescontMaximo(c.getDouble(3));
                p.setAlterarPrecoVenda(c.getInt(4));
                p.setIdTerminal(c.getString(5));
                p.setIpServer(c.getString(6));
                p.setServidorLocal(c.getInt(7));
                p.setMostrarPrecoMinimmo(c.getInt(8));
                p.setCadastrarClientes(c.getInt(9));
                p.setTodosClientes(c.getInt(10));
                p.setLimparPedidos(c.getInt(11));
                p.setVerificarEstoque(c.getInt(12));
                p.setTipoPreco(c.getInt(13));
                p.setConta_corrente(c.getInt(14));
                lista.add(p);
            } while (c.moveToNext());
        }
        c.close();
        return lista;
    }
}
