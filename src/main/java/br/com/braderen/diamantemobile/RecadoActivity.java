/*
 * Shows one stored message: on creation it inflates the message layout, finds its text view, then
 * reads the record with id 1 through a RecadoDao and shows its description there.
 */
package br.com.braderen.diamantemobile;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import br.com.braderen.diamantemobile.dao.RecadoDao;
import br.com.braderen.diamantemobile.pojos.Recados;

public class RecadoActivity extends Activity {


    TextView lblRecado;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recado);

        lblRecado = (TextView) findViewById(R.id.activity_recado_lblRecado);
        buscaRecado();
    }

    /**
     * Needs lblRecado already assigned, so onCreate looks it up before calling this.
     */
    private void buscaRecado() {
        RecadoDao dao = null;

        try{
            dao = new RecadoDao(this);
            Recados recados = new Recados();
            recados = dao.buscarPorId(Long.parseLong("1"));
            lblRecado.setText(recados.getDescricaoRecado());

        }catch (Exception ex){


        }finally {
            // The DAO stays null if its constructor throws, leaving nothing to close.
            if(dao != null){
                dao.close();
            }
        }

    }
}
