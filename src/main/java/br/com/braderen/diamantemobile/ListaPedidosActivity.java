/*
 * Shows the saved orders joined with their payment terms in a list, newest first, and lets the
 * user narrow the list by typing or pick one order to hand back to the calling screen. onCreate
 * sets the title from the "titulo" extra, then displayListView opens the DAO, runs the query,
 * fills each row through a ViewBinder that works by column index, and wires the click, filter and
 * filter-query listeners. The DAO and adapter live in fields so the filter callback can query
 * again through the same DAO and onDestroy can release both. A click returns the row as extras
 * with result code 1, but only when the title reads "LISTA DE PEDIDOS".
 */
package br.com.braderen.diamantemobile;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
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

import br.com.braderen.diamantemobile.dao.Pedidos_CabDao;
import br.com.braderen.diamantemobile.util.Uteis;

public class ListaPedidosActivity extends Activity {
	
	/**
	 * Holds the current cursor; each filter pass swaps in a new cursor and onDestroy detaches the
	 * last one.
	 */
	private SimpleCursorAdapter dataAdapter;
	/**
	 * Kept open for the activity's whole life because the filter query provider still queries
	 * through it after displayListView returns.
	 */
	private Pedidos_CabDao dbHelper;

	private TextView lblTitulo;
	private String codVendedor = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lista_pedidos);

		lblTitulo = (TextView) findViewById(R.id.activity_lista_pedidos_lblTitulo);
		Intent it = getIntent();
		if (it != null) {
			Bundle params = it.getExtras();
			if (params != null) {
				// The title also works as a mode switch, because the row click returns a result
				// only when it equals "LISTA DE PEDIDOS".
				lblTitulo.setText(params.getString("titulo"));
			}
		}

		displayListView();

	}// onCreate

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// changeCursor(null) closes the adapter's current cursor, which may be a filtered one
		// rather than the original, before the DAO below is closed.
		if (dataAdapter != null)
			dataAdapter.changeCursor(null);
		if (dbHelper != null)
			dbHelper.close();
	}

	/**
	 * Packs the chosen order into the result Intent and finishes, so the caller gets it in
	 * onActivityResult with result code 1; every value is passed as a String, tipo included.
	 */
	private void mostraRetorno(String numeroPedido, String codCli,
			String nomeCli, String codPagto, String descPagto, String tipoPreco, String statusEnvio, String obs, String tipo) {
		Intent data = new Intent();
		// Adiciona as infos
		data.putExtra("codVendedor", codVendedor);
		data.putExtra("codCliente", codCli);
		data.putExtra("nomeCliente", nomeCli);
		data.putExtra("codCondPagto", codPagto);
		data.putExtra("condPagto", descPagto);
		data.putExtra("tipoPreco", tipoPreco);
		data.putExtra("numeroPedido", numeroPedido);
		data.putExtra("statusEnvio", statusEnvio);
		data.putExtra("obs", obs);
		data.putExtra("tipo", tipo);

		setResult(1, data);
		finish();
	}

	private void displayListView() {
		Cursor cursor = null;

		try {
			dbHelper = new Pedidos_CabDao(this);

			// The adapter needs a column named _id, so b._id (the order number) keeps that name
			// and a._id is renamed codpagto to avoid two _id columns. The order of the selected
			// columns must match the columns array below, because the ViewBinder reads values by
			// position.
			String sqlSelect = "select " +
					"a._id as codpagto, " +
					"a.descricao, " +
					"a.tipo_preco, " +
					"b._id, " +
					"b.codcliente, " +
					" b.nome, " +
					" b.total ," +
					" b.status_envio ," +
					" b.obs ," +
					" b.tipo," +
					" b.emissao " +
					" from condpagto a " +
					"INNER JOIN pedidos_cab b ON a._id = b.codpagamento" +
					" order by b._id DESC";

			cursor = dbHelper.listar_cursor(sqlSelect);


			// The desired columns to be bound
			String[] columns = new String[] { "codpagto", "descricao", "tipo_preco", "_id", "codcliente", "nome", "total", "status_envio", "obs", "tipo", "emissao"  };

			// the XML defined views which the data will be bound to
			int[] to = new int[] {
					R.id.activity_pedidos_itens_lblCodCondPagto,
					R.id.pedidos_info_lblCondPagto,
					R.id.pedidos_info_lblTipoPreco,
					R.id.pedidos_info_lblNumeroPedido,
					R.id.pedidos_info_lblCodCliente,
					R.id.pedidos_info_lblNomeCliente,
					R.id.pedidos_info_lblTotal,
					R.id.pedidos_info_lblEnviado,
					R.id.pedidos_info_lblObs,
					R.id.pedidos_info_lblTipo,
                    R.id.pedidos_info_lblEmissao
			};

			Log.v("antes", "SimpleCursorAdapter");
			// create the adapter using the cursor pointing to the desired data
			// as well as the layout information
			dataAdapter = new SimpleCursorAdapter(this, R.layout.pedidos_info,
					cursor, columns, to, 0);

			// setViewValue receives the cursor column index of the value to bind; the select lists
			// its columns in the same order as the columns array, so index 0 is codpagto and index
			// 10 is emissao. Returning true tells the adapter the view is already filled, so its
			// default binding is skipped.
			dataAdapter
					.setViewBinder(new SimpleCursorAdapter.ViewBinder() {

						@Override
						public boolean setViewValue(View view, Cursor cursor, int columnIndex) {

							TextView textview = (TextView) view;

							if (columnIndex==0) {
								textview.setText(cursor.getString(0));
							}else if (columnIndex==1) {
								textview.setText(cursor.getString(1));
							}
							else if (columnIndex==2) {
								textview.setText(cursor.getString(2));
							}
							else if (columnIndex==3) {
								textview.setText(cursor.getString(3));
							}else if (columnIndex==4) { //codcliente
								textview.setText(cursor.getString(4));
							}
							else if (columnIndex==5) { //nomecliente
								textview.setText(cursor.getString(5));
							}
							else if (columnIndex==6) {
								// The total is read as a double and formatted by
								// Uteis.converteValorEmString instead of being shown as raw text.
								textview.setText(Uteis.converteValorEmString(cursor.getDouble(6), false));
							}
							else if (columnIndex==7) {
								textview.setText(cursor.getString(7));
							}
							else if (columnIndex==8) {
								textview.setText(cursor.getString(8));
								// Observations are also drawn in red.
								textview.setTextColor(Color.RED);
							}
							else if (columnIndex==9) {

								// A stored tipo of "0" is shown as an order; any other value, for
								// example "1", is shown as a quote.
								if (cursor.getString(9).toString().equals("0")){
									textview.setText("Tipo: PEDIDO");
								}
								else {
									textview.setText("Tipo: ORÇAMENTO");
								}

								Log.v("TIPO :",cursor.getString(9));
							}
							else if (columnIndex==10) { //Emissao
								textview.setText(cursor.getString(10));
							}
							return true;
						}

					});

			Log.v("apos", "SimpleCursorAdapter");

		} catch (Exception ex) {
			// Any failure is shown in a dialog. If it happens before the query returns, cursor
			// stays null and the list, click and filter setup below is skipped.
			Uteis.mensagemExibir("Mensagem de Erro", ex.getLocalizedMessage(), this);
		}

		// Assign adapter to ListView
		if (cursor != null) {
			ListView listView = (ListView) findViewById(R.id.listViewPedidos);
			listView.setAdapter(dataAdapter);

			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				public void onItemClick(AdapterView<?> listView, View view,
										int position, long id) {

					// Get the cursor, positioned to the corresponding row in
					// the result set
					if (lblTitulo.getText().toString().equals(
							"LISTA DE PEDIDOS")) {

						// getItemAtPosition returns the adapter's cursor moved to the tapped row,
						// so the values are read by column name here rather than by position.
						Cursor cursor = (Cursor) listView
								.getItemAtPosition(position);

						String numeroPedido = cursor.getString(cursor
							.getColumnIndexOrThrow("_id"));
						String codCliente = cursor.getString(cursor
								.getColumnIndexOrThrow("codcliente"));
						String nomeCliente = cursor
								.getString(cursor
										.getColumnIndexOrThrow("nome"));

						String codCondPagto = cursor.getString(cursor
								.getColumnIndexOrThrow("codpagto"));
						String descCondPagto = cursor.getString(cursor
								.getColumnIndexOrThrow("descricao"));
						String tipoPreco = cursor.getString(cursor
								.getColumnIndexOrThrow("tipo_preco"));
						String statusEnvio = cursor.getString(cursor
								.getColumnIndexOrThrow("status_envio"));
						String obs = cursor.getString(cursor
								.getColumnIndexOrThrow("obs"));
						// tipo is read as an int and turned back into text with +"" before it is
						// returned.
						int tipo = cursor.getInt(cursor
								.getColumnIndexOrThrow("tipo"));

						mostraRetorno(numeroPedido, codCliente, nomeCliente,
								codCondPagto, descCondPagto, tipoPreco, statusEnvio, obs, tipo+"");
					}
				} // Onitem
			});// ListView


			EditText myFilter = (EditText) findViewById(R.id.myFilterPedido);
			myFilter.addTextChangedListener(new TextWatcher() {
				@Override
				public void onTextChanged(CharSequence s, int start,
						int before, int count) {

					// Each keystroke starts a new filter pass; the adapter calls the query
					// provider below and swaps its cursor for the result.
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


			// Runs off the UI thread for each filter pass. The cursor it returns must have the
			// same columns in the same order as the main query, because both the ViewBinder and
			// the click handler read from it.
			dataAdapter.setFilterQueryProvider(new FilterQueryProvider() {

				@Override
				public Cursor runQuery(CharSequence constraint) {

					return dbHelper.fetchPedidos_CabByName(constraint
							.toString());
				}
			});

		}

	}

}
