/*
 * Covers the login screen: a registered seller reaching the menu, a wrong password refused, and
 * the master password as the only way in before parameters exist. vendedor() inserts seller 7
 * directly through VendedoresDao, and entrar() logs in with the given user and password.
 */
package br.com.braderen.diamantemobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import br.com.braderen.diamantemobile.dao.VendedoresDao;
import br.com.braderen.diamantemobile.pojos.Vendedores;

import org.junit.Test;

/** The login screen. */
public class LoginTest extends TelaTeste {

    /**
     * Seller 7 with password "ABC"; the DAO is closed after the insert.
     */
    private void vendedor() {
        Vendedores v = new Vendedores();
        v.setCodVendedor(7L);
        v.setNomeVendedor("JOAO");
        v.setSenhaVendedor("ABC");
        VendedoresDao dao = new VendedoresDao(app);
        dao.inserir(v);
        dao.close();
    }

    @Test
    public void vendedorEntraEMenuMostraVendedor() {
        parametros("11222333000144", "http://127.0.0.1:9");
        vendedor();

        // A leading space and lower case in the user and password still log in, and the menu shows
        // code 7.
        MenuActivity menu = seguir(entrar(" joao", "abc"), MenuActivity.class);

        assertEquals("7", texto(menu, R.id.activity_menu_txtCodVendedor));
        assertEquals("JOAO", texto(menu, R.id.activity_menu_txtNomeVendedor));
    }

    @Test
    public void senhaErradaNaoEntra() {
        parametros("11222333000144", "http://127.0.0.1:9");
        vendedor();

        MainActivity login = entrar("JOAO", "XYZ");

        assertEquals("Usuário e/ou senha inválido !", mensagem());
        // No activity is started after a refused login.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void semParametrosSoASenhaMestreAbreParametros() {
        // Without a parameter row, even a valid seller is stopped.
        MainActivity login = entrar("JOAO", "ABC");
        assertEquals("Os parâmetros do Sistema aind não foram definidos!", mensagem());
        assertNull(shadowOf(login).getNextStartedActivity());

        // A blank user with the master password goes to the parameters screen.
        login = entrar("", "20001231");
        assertEquals("Definir parâmetros no Sistema !", mensagem());
        seguir(login, ParametrosActivity.class);
    }
}
