/*
 * Checks that each menu button starts the expected activity with the expected extras, and that
 * Sair finishes the menu. The menu is opened once with seller 7 and the clicks are checked in
 * turn. Each check reads the next intent Robolectric recorded.
 */
package br.com.braderen.diamantemobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import org.junit.Test;

/** The main menu opens every screen with the extras that screen reads. */
public class MenuTest extends TelaTeste {

    /**
     * Clicks the button, takes the next started intent and checks its target class. It returns the
     * intent's extras, or an empty Bundle when it carries none, so callers need no null checks.
     */
    private Bundle abre(MenuActivity menu, int botao, Class<?> tela) {
        clicar(menu, botao);
        Intent intent = shadowOf(menu).getNextStartedActivity();
        assertEquals(tela.getName(), intent.getComponent().getClassName());
        return intent.getExtras() == null ? new Bundle() : intent.getExtras();
    }

    @Test
    public void botoesAbremAsTelas() {
        Intent intent = new Intent().putExtra("id", "7").putExtra("nome", "JOAO");
        MenuActivity menu = abrir(MenuActivity.class, intent);

        String titulo = abre(menu, R.id.btnClientes, ListaClientesActivity.class).getString("titulo");
        // Only that the list title is not used is checked, not the exact title passed.
        assertTrue(!"LISTA DE CLIENTES".equals(titulo));
        titulo = abre(menu, R.id.btnProdutos, ListaProdutosActivity.class).getString("titulo");
        assertTrue(!"LISTA DE PRODUTOS".equals(titulo));
        assertEquals("7", abre(menu, R.id.btnPedidos, PedidosActivity.class).getString("codVendedor"));
        // Sincronizar alone receives the seller's name as well as the code.
        Bundle sincronizar = abre(menu, R.id.btnSincronizar, SincronizarActivity.class);
        assertEquals("7", sincronizar.getString("codVendedor"));
        assertEquals("JOAO", sincronizar.getString("nomeVendedor"));
        assertEquals("7", abre(menu, R.id.btnContaCorrente, ContaCorrenteActivity.class).getString("codVendedor"));
        assertEquals("7", abre(menu, R.id.btnInfoVendas, InfoVendasActivity.class).getString("codVendedor"));
        // Only the target is checked, since the messages screen gets no seller extras.
        abre(menu, R.id.btnRecados, RecadoActivity.class);

        clicar(menu, R.id.btnSair);
        assertTrue(menu.isFinishing());
    }
}
