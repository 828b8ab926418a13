/*
 * Keeps one row of sales figures per seller in info_vendas, keyed by codvendedor instead of an _id
 * column. inserir and atualizar write all fifteen fields by name, while buscarPorId and listar
 * read them back by position in colunas order, so the array, the ContentValues keys and the setter
 * calls must stay in step. The constructor opens the database through BDCore and holds it until
 * close, and listar_list hands an open Cursor to the caller.
 */
package br.com.braderen.diamantemobile.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import br.com.braderen.diamantemobile.BDCore;
import br.com.braderen.diamantemobile.pojos.InfoVendas;

import java.util.ArrayList;
import java.util.List;

public class InfoVendasDao {

	private SQLiteDatabase bd;
    private String nomeTabela = "info_vendas";
    /**
     * Index 0 is codvendedor and 14 is clientes_atendido; readers depend on this order, and each
     * index's getLong, getDouble or getString call must match the setter's type.
     */
    private String[] colunas = { "codvendedor", "mix_clientes", "clientes_inadimplentes",
            "total_inadimplencia", "cliente_principal", "venda_cliente_principal",
            "produto_mais_vendido", "quantidade_vendida", "mix_produtos", "produto_vendido",
            "total_vendas", "total_comissao", "total_receber", "quantidade_pedidos",
            "clientes_atendido" };

	public InfoVendasDao(Context context) {
		BDCore bc = new BDCore(context);
		bd = bc.getWritableDatabase();
	}

	public void close() {
		bd.close();
	}

	public void inserir(InfoVendas i) throws SQLException {
		ContentValues valores = new ContentValues();
        valores.put("codvendedor", i.getCodvendedor());
		valores.put("mix_clientes", i.getMix_clientes());
		valores.put("clientes_inadimplentes", i.getClientes_inadimplentes());
		valores.put("total_inadimplencia", i.getTotal_inadimplencia());
		valores.put("cliente_principal", i.getCliente_principal());
		valores.put("venda_cliente_principal", i.getVenda_cliente_principal());
        valores.put("produto_mais_vendido", i.getProduto_mais_vendido());
        valores.put("quantidade_vendida", i.getQuantidade_vendida());
        valores.put("mix_produtos", i.getMix_produtos());
        valores.put("produto_vendido", i.getProduto_vendido());
        valores.put("total_vendas", i.getTotal_vendas());
        valores.put("total_comissao", i.getTotal_comissao());
        valores.put("total_receber", i.getTotal_receber());
        valores.put("quantidade_pedidos", i.getQuantidade_pedidos());
        valores.put("clientes_atendido", i.getClientes_atendido());
		bd.insert(nomeTabela, null, valores);
	}

	/**
	 * codvendedor is both written and used in the where clause, so it keeps its stored value; a
	 * seller with no row gets none here, because update then just affects zero rows.
	 */
	public void atualizar(InfoVendas i) throws SQLException {
		ContentValues valores = new ContentValues();
        valores.put("codvendedor", i.getCodvendedor());
        valores.put("mix_clientes", i.getMix_clientes());
        valores.put("clientes_inadimplentes", i.getClientes_inadimplentes());
        valores.put("total_inadimplencia", i.getTotal_inadimplencia());
        valores.put("cliente_principal", i.getCliente_principal());
        valores.put("venda_cliente_principal", i.getVenda_cliente_principal());
        valores.put("produto_mais_vendido", i.getProduto_mais_vendido());
        valores.put("quantidade_vendida", i.getQuantidade_vendida());
        valores.put("mix_produtos", i.getMix_produtos());
        valores.put("produto_vendido", i.getProduto_vendido());
        valores.put("total_vendas", i.getTotal_vendas());
        valores.put("total_comissao", i.getTotal_comissao());
        valores.put("total_receber", i.getTotal_receber());
        valores.put("quantidade_pedidos", i.getQuantidade_pedidos());
        valores.put("clientes_atendido", i.getClientes_atendido());
		bd.update(nomeTabela, valores, "codvendedor = ?",
				new String[] { "" + i.getCodvendedor() });
	}

	/**
	 * Looks up by seller code; with no row every field of the returned object keeps its default,
	 * so the result is not null.
	 */
	public InfoVendas buscarPorId(Long id) throws SQLException {
		InfoVendas i = new InfoVendas();
		Cursor c;
		Log.i("clientesdao", "entrou");
		c = bd.query(nomeTabela, colunas, "codvendedor=?",
				new String[] { id.toString() }, null, null, null);
		Log.i("clientesdao", "antes");
		if (c.getCount() > 0 && c != null) {
			c.moveToFirst();
            i.setCodvendedor(c.getLong(0));
            i.setMix_clientes(c.getLong(1));
            i.setClientes_inadimplentes(c.getLong(2));
            i.setTotal_inadimplencia(c.getDouble(3));
            i.setCliente_principal(c.getLong(4));
            i.setVenda_cliente_principal(c.getDouble(5));
            i.setProduto_mais_vendido(c.getString(6));
            i.setQuantidade_vendida(c.getDouble(7));
            i.setMix_produtos(c.getLong(8));
            i.setProduto_vendido(c.getLong(9));
            i.setTotal_vendas(c.getDouble(10));
            i.setTotal_comissao(c.getDouble(11));
            i.setTotal_receber(c.getDouble(12));
            i.setQuantidade_pedidos(c.getLong(13));
            i.setClientes_atendido(c.getLong(14));
		}
		Log.i("clientesdao", "depois");
		c.close();
		Log.i("clientesdao", "depois2");
		return i;
	}

	/**
	 * The seller code goes into the clause as text rather than as a bound argument.
	 */
	public void deletar(InfoVendas i) throws SQLException {
		bd.delete(nomeTabela,
                "codvendedor = " + i.getCodvendedor(), null);
	}

	public boolean deleteTudo() {
		return bd.delete(nomeTabela, null, null) > 0;
	}

	/**
	 * Sorted by seller code; an empty table gives an empty list because moveToFirst and the loop
	 * run only when getCount is above zero.
	 */
	public List<InfoVendas> listar() throws SQLException {
		List<InfoVendas> lista = new ArrayList<InfoVendas>();
		Cursor c = bd.query(nomeTabela, colunas, null, null, null, null, "codvendedor ASC");

		if (c.getCount() > 0) {
			c.moveToFirst();

			do {
                InfoVendas i = new InfoVendas();
                i.setCodvendedor(c.getLong(0));
                i.setMix_clientes(c.getLong(1));
                i.setClientes_inadimplentes(c.getLong(2));
                i.setTotal_inadimplencia(c.getDouble(3));
                i.setCliente_principal(c.getLong(4));
                i.setVenda_cliente_principal(c.getDouble(5));
                i.setProduto_mais_vendido(c.getString(6));
                i.setQuantidade_vendida(c.getDouble(7));
                i.setMix_produtos(c.getLong(8));
                i.setProduto_vendido(c.getLong(9));
                i.setTotal_vendas(c.getDouble(10));
                i.setTotal_comissao(c.getDouble(11));
                i.setTotal_receber(c.getDouble(12));
                i.setQuantidade_pedidos(c.getLong(13));
                i.setClientes_atendido(c.getLong(14));
				lista.add(i);
			} while (c.moveToNext());
		}
		c.close();
		return lista;
	}

	/**
	 * Despite its name this returns the raw cursor, on its first row when the SQL yields any;
	 * closing it is up to the caller.
	 */
	public Cursor listar_list(String sql) throws SQLException {
		Cursor c = bd.rawQuery(sql, null);

		if (c.getCount() > 0) {
			c.moveToFirst();
		}
		return c;
	}

}
