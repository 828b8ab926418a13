/*
 * Covers the parameters screen: the first setup reached from the login with the master password,
 * changes opened from the menu's settings item, and the checks on required fields. Every save goes
 * through a confirmation dialog, answered by confirmar(). linha1() then reads row 1 back and
 * checks that the table still has one row.
 */
package br.com.braderen.diamantemobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.CheckBox;

import br.com.braderen.diamantemobile.dao.ParametrosDao;
import br.com.braderen.diamantemobile.pojos.Parametros;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The parameters screen, first setup from the login and changes from the menu. */
public class ParametrosTest extends TelaTeste {

    /**
     * Returns row 1 and fails unless the parameters table holds exactly one row, so a save that
     * inserts instead of updating is caught.
     */
    private Parametros linha1() {
        ParametrosDao dao = new ParametrosDao(app);
        Parametros p = dao.buscarPorId(1L);
        assertEquals(1, dao.listar().size());
        dao.close();
        return p;
    }

    @Test
    public void primeiraConfiguracaoInsereLinha1() {
        MainActivity login = abrir(MainActivity.class, null);
        digitar(login, R.id.txtSenha, "20001231");
        clicar(login, R.id.btnLogar);
        ParametrosActivity tela = seguir(login, ParametrosActivity.class);

        digitar(tela, R.id.activity_parametros_txtCnpjEmpresa, "11222333000144");
        digitar(tela, R.id.activity_parametros_txtNomeEmpresa, "EMPRESA");
        digitar(tela, R.id.activity_parametros_txtIdTerminal, "T1");
        digitar(tela, R.id.activity_parametros_txtDescontoMaximo, "5.5");
        digitar(tela, R.id.activity_parametros_txtIpServer, "http://127.0.0.1:8080");
        // Ticking the local-server box is stored as 1.
        clicar(tela, R.id.activity_parametros_chkServidorLocal);
        clicar(tela, R.id.activity_parametros_btnSalvar);
        // Saving asks first; confirmar() answers the dialog.
        confirmar();

        assertEquals("Registro Salvo com Sucesso ", ShadowToast.getTextOfLatestToast());
        // After a save the screen finishes.
        assertTrue(tela.isFinishing());
        Parametros p = linha1();
        assertEquals("11222333000144", p.getCnpjEmpresa());
        // "5.5" is stored as the double 5.5 and compared with no tolerance.
        assertEquals(5.5, p.getDescontMaximo(), 0);
        assertEquals(1, p.getServidorLocal().intValue());
        assertEquals("http://127.0.0.1:8080", p.getIpServer());
    }

    @Test
    public void doMenuAbrePreenchidaESalvaAlteracao() {
        // parametros() writes a row with terminal T1 and the local-server flag on, as the checks
        // below show.
        parametros("11222333000144", "http://127.0.0.1:9");
        MenuActivity menu = abrir(MenuActivity.class, null);
        // The settings item reaches chamaParametros, which fills the screen from row 1.
        shadowOf(menu).clickMenuItem(R.id.action_settings);
        ParametrosActivity tela = seguir(menu, ParametrosActivity.class);

        assertEquals("1", texto(tela, R.id.activity_parametros_txtId));
        assertEquals("11222333000144", texto(tela, R.id.activity_parametros_txtCnpjEmpresa));
        assertEquals("T1", texto(tela, R.id.activity_parametros_txtIdTerminal));
        assertTrue(((CheckBox) tela.findViewById(R.id.activity_parametros_chkServidorLocal)).isChecked());

        digitar(tela, R.id.activity_parametros_txtNomeEmpresa, "OUTRA EMPRESA");
        clicar(tela, R.id.activity_parametros_chkVerificarEstoque);
        clicar(tela, R.id.activity_parametros_btnSalvar);
        confirmar();

        Parametros p = linha1();
        assertEquals("OUTRA EMPRESA", p.getNomeEmpresa());
        // There is still one row: the save updated row 1 with the new name and the stock flag.
        assertEquals(1, p.getVerificarEstoque().intValue());
    }

    @Test
    public void camposObrigatorios() {
        ParametrosActivity tela = abrir(ParametrosActivity.class, null);
        clicar(tela, R.id.activity_parametros_btnSalvar);
        // Fields are checked in order, and the CNPJ comes first.
        assertEquals("Informe o CNPJ da Empresa", mensagem());

        digitar(tela, R.id.activity_parametros_txtCnpjEmpresa, "1");
        digitar(tela, R.id.activity_parametros_txtNomeEmpresa, "E");
        clicar(tela, R.id.activity_parametros_btnSalvar);
        // With the CNPJ and name given, the terminal ID is checked next.
        assertEquals("Informe o ID do Terminal ", mensagem());

        // a discount that is no number is reported, and nothing is saved
        digitar(tela, R.id.activity_parametros_txtIdTerminal, "T1");
        digitar(tela, R.id.activity_parametros_txtDescontoMaximo, ",");
        clicar(tela, R.id.activity_parametros_btnSalvar);
        confirmar();
        assertFalse(tela.isFinishing());
        assertEquals(0, contar("parametros"));
    }
}
