package br.com.braderen.diamantemobile;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FilterQueryProvider;
import android.widget.ListView;
import android.widget.TextView;

import androidx.cursoradapter.widget.SimpleCursorAdapter;

import br.com.braderen.diamantemobile.dao.ReceberDao;
import br.com.braderen.diamantemobile.util.Uteis;

import java.text.ParseException;

/**
 * Shows one client's receivables: the list comes from table receber filtered by the "codCliente"
 * extra, and the total is the sum of their values.
 */
public class ReceberActivity extends Activity {

	private TextView lblCodCliente;
	private TextView lblNomeCliente;

	private ReceberDao dbHelper;

	private TextView lblTotal;
	ListView lvItem;
	Double totalContas=0d;

	private SimpleCursorAdapter dataAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_receber);

		lblCodCliente = (TextView) findViewById(R.id.activity_receber_lblCodCliente);
		lblNomeCliente = (TextView) findViewById(R.id.activity_receber_lblNomeCliente);
		lblTotal = (TextView) findViewById(R.id.activity_receber_lblTotal);


		Intent i = getIntent();
		if(i!=null) {
			Bundle extras = i.getExtras();
			if (extras!=null) {
				lblCodCliente.setText(extras.getString("codCliente"));
				lblNomeCliente.setText(extras.getString("nomeCliente"));
			}
		}


		// Must run before calcularLimiteUsado, because it creates dbHelper; the total step would
		// otherwise hit a null helper.
		displayListView();

		// Skips the total when no client code arrived; with an empty label, parsing the code would
		// throw anyway.
		if(lblCodCliente.getText().length()>0) {
			calcularLimiteUsado();
		}
	}

	private void calcularLimiteUsado() {

		try {

			String textoCampo="";
			String queryCampo="0,00";

			// A non-numeric code throws here; the catch shows the error and lblTotal stays unchanged.
			long codCliente = Long.parseLong(lblCodCliente.getText().toString().trim());
			String query="select sum(valor) as total from receber  WHERE codcliente = "+codCliente;

			Cursor cursorTotal = dbHelper.retornaValorTotal(query);

			// A sum query returns exactly one row, so the loop reads once; with no matching rows
			// SQLite yields a null sum.
			if (cursorTotal.getCount()>0) {
				cursorTotal.moveToFirst();
				do {
					queryCampo=cursorTotal.getString(0);
				}while (cursorTotal.moveToNext());
			}


			// A null sum (client without receivables) leaves lblTotal untouched instead of showing
			// zero.
			if (queryCampo!= null) {
				textoCampo=queryCampo;
				Double valorFinal = Double.parseDouble(textoCampo);
				lblTotal.setText(Uteis.formataNumeros(valorFinal));
			}

			cursorTotal.close();

		} catch (Exception e) {
			Uteis.mensagemExibir("Mensagem de Erro",e.getLocalizedMessage(),this);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The list adapter reads its cursor through this helper, so both close with the screen.
		if (dataAdapter != null)
			dataAdapter.changeCursor(null);
		if (dbHelper != null)
			dbHelper.close();
	}

	private void displayListView() {

		Cursor cursor=null;
		try {
			// This helper is shared with calcularLimiteUsado and closed in onDestroy.
			dbHelper = new ReceberDao(this);


			// The code is parsed to a long before joining the SQL, so only digits reach the query
			// text.
			long codCliente = Long.parseLong(lblCodCliente.getText().toString().trim());
			String query="select * from receber  WHERE codcliente = "+codCliente+" order by _id";

			cursor = dbHelper.listar_cursor(query);
			// The desired columns to be bound
			String[] columns = new String[] {
					"_id",
					"codcliente",
					"emissao",
					"vencimento",
					"valor",
			};

			// the XML defined views which the data will be bound to
			int[] to = new int[] {
					R.id.receber_info_lblIdReceber,
					R.id.receber_info_lblCodCliente,
					R.id.receber_info_lblEmissao,
					R.id.receber_info_lblVencimento,
					R.id.receber_info_lblValor,
			};

			// create the adapter using the cursor pointing to the desired data
			// as well as the layout information
			dataAdapter = new SimpleCursorAdapter(this, R.layout.receber_info,
					cursor, columns, to, 0);

			dataAdapter.setViewBinder(new SimpleCursorAdapter.ViewBinder() {
				@Override
				public boolean setViewValue(View v, Cursor c, int column) {
					// Datas e valores são formatados antes de exibir

					TextView textView = (TextView) v;

					// Column indexes match the position in the select, so table receber must keep
					// _id, codcliente, emissao, vencimento and valor as its first five columns.
					if(column == 0) {
						textView.setText(c.getString(0));
						return true;
					} else if(column == 1) {
						textView.setText(c.getString(1));
						return true;
					} else if(column == 2) {
						// On a parse failure the view keeps whatever text it had, which in a
						// recycled row may belong to another receivable.
						try {
							textView.setText(Uteis.convertData(c.getString(2)));
						} catch (ParseException e) {
							e.printStackTrace();
						}
						return true;
					} else if(column == 3) {
						try {
							textView.setText(Uteis.convertData(c.getString(3)));
						} catch (ParseException e) {
							e.printStackTrace();
						}
						return true;
					}
					else if (column == 4) {
						// Read as a number rather than text so the helper formats the amount, e.g.
						// 1234.5 instead of a raw SQLite string.
						Double valor=c.getDouble(4);
						String texto2 = Uteis.converteValorEmString(valor,false);
						textView.setText(texto2);
						return true;
					}

					// Returning true for any other column means the adapter never binds it itself.
					return true;
				}
			});

		} catch (Exception e) {
			Uteis.mensagemExibir("Mensagem de Erro",e.getLocalizedMessage(),this);
		}

		// A null cursor means the query failed and the error was already shown, so the list stays
		// without an adapter.
		if(cursor!=null) {
			// Assign adapter to ListView
			ListView listView = (ListView) findViewById(R.id.activity_receber_listView1);
			listView.setAdapter(dataAdapter);


			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> listView, View view,
										int position, long id) {
					// Get the cursor, positioned to the corresponding row in the
					// result set
					Cursor cursor = (Cursor) listView.getItemAtPosition(position);

					// Read the receivable id and client code from this row
					String idRec = cursor.getString(cursor.getColumnIndexOrThrow("_id"));
					String codCliente = cursor.getString(cursor.getColumnIndexOrThrow("codcliente"));

				}
			});

			// Filtering is not supported; the provider returns no cursor
			dataAdapter.setFilterQueryProvider(new FilterQueryProvider() {
				@Override
				public Cursor runQuery(CharSequence constraint) {
					// Returning null makes the adapter treat every filter as an empty result.
					return null;
				}
			});
		}
	}
}
