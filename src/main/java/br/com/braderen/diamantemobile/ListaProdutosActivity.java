/*
 * Lists products from the local database with sale price, stock and unit, and lets the user filter
 * them by typing or pick one to return to the caller. displayListView opens the DAO, binds the
 * cursor through a ViewBinder that works by position, and wires the click and filter listeners.
 * verificarParametros then loads the setting that decides whether the minimum price column shows a
 * value or a mask; that flag is a field the binder reads each time it fills a row. A click returns
 * the product code and description with result code 1, but only when the title reads "LISTA DE
 * PRODUTOS".
 */
package br.com.braderen.diamantemobile;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FilterQueryProvider;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import br.com.braderen.diamantemobile.dao.ParametrosDao;
import br.com.braderen.diamantemobile.dao.ProdutosDao;
import br.com.braderen.diamantemobile.pojos.Parametros;
import br.com.braderen.diamantemobile.util.Uteis;

import java.util.ArrayList;
import java.util.List;

public class ListaProdutosActivity extends Activity {

	private SimpleCursorAdapter dataAdapter;
	/**
	 * Stays open while the activity lives, since the filter query provider queries through it; it
	 * is closed in onDestroy.
	 */
	private ProdutosDao dbHelper;
	private TextView lblTitulo;
	/**
	 * A value of 1 shows the minimum price; 0 (the default, kept when no parameter row is read) or
	 * any other value masks it.
	 */
	Integer mostrar_PrecoMinimo = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lista_produtos);
		// Runs before lblTitulo is looked up; this works because the click handler reads lblTitulo
		// only later, when a row is tapped.
		displayListView();

		lblTitulo = (TextView) findViewById(R.id.activity_lista_produtos_lblTitulo);
		Intent it = getIntent();
		if (it != null) {
			Bundle params = it.getExtras();
			if (params != null) {
				lblTitulo.setText(params.getString("titulo"));
			}
		}

		// Loads mostrar_PrecoMinimo after the adapter exists; the binder reads the field at bind
		// time, so rows bound after this call use the loaded value.
		verificarParametros();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (dataAdapter != null)
			dataAdapter.changeCursor(null);
		if (dbHelper != null)
			dbHelper.close();
	}

	/**
	 * Returns the selected product as extras with result code 1 and closes this screen.
	 */
	private void retornoPesquisa(String codigo, String nome) {
		Intent data = new Intent();
		// Adiciona as infos
		data.putExtra("codProduto", codigo);
		data.putExtra("descricao", nome);

		setResult(1, data);
		finish();
	}

	private void displayListView() {
		Cursor cursor = null;

		try {
			dbHelper = new ProdutosDao(this);
			cursor = dbHelper.fetchAllProdutos();

			// The desired columns to be bound
			// NÃO trocar a posição desse, pois está sendo chamado por números
			String[] columns = new String[] { "_id", "codproduto", "descricao",
					"preco_venda1", "preco_minimo", "estoque", "unmedida" };

			// the XML defined views which the data will be bound to
			int[] to = new int[] { R.id.txtIdProduto_produto_info,
					R.id.txtCodProduto_produto_info,
					R.id.txtDescricao_produto_info,
					R.id.txtPrecoVenda_produto_info,
					R.id.produtos_info_lblPrecoMinimo,
					R.id.txtEstoque_produto_info, R.id.txtUnMedida_produto_info };

			Log.v("antes", "SimpleCursorAdapter");
			// create the adapter using the cursor pointing to the desired data
			// as well as the layout information
			dataAdapter = new SimpleCursorAdapter(this, R.layout.produto_info,
					cursor, columns, to, 0);

			// columnIndex picks the cursor column, so each view gets the value from the position
			// the adapter passed in. Returning true skips the adapter's own binding.
			dataAdapter
					.setViewBinder(new SimpleCursorAdapter.ViewBinder() {

						@Override
						public boolean setViewValue(View view, Cursor cursor,
								int columnIndex) {

							TextView textview = (TextView) view;
							
							Log.i("coluna",columnIndex+"");

							if (columnIndex == 0) {

								textview.setText(cursor.getString(0));
							} else if (columnIndex == 1) {
								textview.setText(cursor.getString(1));
							} else if (columnIndex == 2) {
								textview.setText(cursor.getString(2));
							} else if (columnIndex == 3) {
								// Prices are read as doubles and formatted through
								// Uteis.converteValorEmString.
								textview.setText(Uteis.converteValorEmString(
										cursor.getDouble(3), false));
							} else if (columnIndex==4){ // Valor Minimo

								// For example, with mostrar_PrecoMinimo at 1 the minimum price is
								// formatted like the sale price; at 0 the cell shows five
								// asterisks.
								if(mostrar_PrecoMinimo == 1) {
									textview.setText(Uteis.converteValorEmString(
											cursor.getDouble(4), false));
								}
								else {
									textview.setText("*****");
								}
							}
							else if (columnIndex == 5) {
								textview.setText(cursor.getString(5));
							} else if (columnIndex == 6) {
								textview.setText(cursor.getString(6));
							}
							return true;
						}
					});

			Log.v("apos", "SimpleCursorAdapter");

		} catch (Exception ex) {
			// Any failure is shown in a dialog; a null cursor then skips all of the list wiring
			// below.
			Uteis.mensagemExibir("Mensagem de Erro",
					ex.getMessage(), this);
		}

		// Assign adapter to ListView
		if (cursor != null) {
			ListView listView = (ListView) findViewById(R.id.listViewProdutos_);
			Log.v("list", "instanciou");
			listView.setAdapter(dataAdapter);
			Log.v("list", "datAdapter");
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				public void onItemClick(AdapterView<?> listView, View view,
						int position, long id) {

					// Get the cursor, positioned to the corresponding row in
					// the result set
					Cursor cursor = (Cursor) listView
							.getItemAtPosition(position);

					if (lblTitulo.getText().toString()
							.equals("LISTA DE PRODUTOS")) {
						String codigo = cursor.getString(cursor
								.getColumnIndexOrThrow("codproduto"));
						String nome = cursor.getString(cursor
								.getColumnIndexOrThrow("descricao"));

						retornoPesquisa(codigo, nome);
					}

				}
			}); // Onitem

			EditText myFilter = (EditText) findViewById(R.id.myFilterProduto);
			myFilter.addTextChangedListener(new TextWatcher() {
				@Override
				public void onTextChanged(CharSequence s, int start,
						int before, int count) {

					dataAdapter.getFilter().filter(s.toString());
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start,
						int count, int after) {

				}

				@Override
				public void afterTextChanged(Editable s) {

				}
			});

			// Each filter pass calls fetchProdutosByName with the typed text off the UI thread.
			// Its cursor replaces the adapter's and must keep the column layout the binder
			// expects.
			dataAdapter.setFilterQueryProvider(new FilterQueryProvider() {

				@Override
				public Cursor runQuery(CharSequence constraint) {

					return dbHelper
							.fetchProdutosByName(constraint.toString());
				}
			});

		}

	}


	/**
	 * Reads every parameter row and keeps the minimum-price flag from the last one; for example,
	 * rows with 1 then 0 leave 0. An empty list leaves the current value. Either failure shows a
	 * dialog, and a failure to create the DAO also returns early. The finally block closes the DAO
	 * whenever it was created.
	 */
	public void verificarParametros() {
		ParametrosDao dao = null;

		try {
			try {
				dao = new ParametrosDao(this);
			} catch (Exception ex) {
				Uteis.mensagemExibir("Mensagem de Erro !",
						"Ocorreu um erro ao Listar Parâmetros!", this);
				return;
			}

			try {
				List<Parametros> parametrosList = new ArrayList<Parametros>();
				parametrosList = dao.listar();

				for (int i = 0; i < parametrosList.size(); i++) {
					mostrar_PrecoMinimo = parametrosList.get(i).getMostrarPrecoMinimmo();

				}
			} catch (Exception ex) {
				Uteis.mensagemExibir("Mensagem de Erro !",
						"Ocorreu um erro ao Listar Parâmetros!", this);
			}
		} finally {
			if (dao != null)
				dao.close();
		}
	}
}
