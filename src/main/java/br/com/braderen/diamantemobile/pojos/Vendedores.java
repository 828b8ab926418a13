/*
 * Holds one seller as a mutable bean with a Long code, a name and a password, each stored and
 * returned exactly as given, with no check.
 */
package br.com.braderen.diamantemobile.pojos;

public class Vendedores {
    /**
     * A Long here but an int codVendedor in Pedidos_Cab, so comparing the two needs a conversion.
     */
    private Long codVendedor;
    private String nomeVendedor;
    private String senhaVendedor;

    public Vendedores() {
    }

    public Vendedores(Long codVendedor, String nomeVendedor, String senhaVendedor) {
        this.codVendedor = codVendedor;
        this.nomeVendedor = nomeVendedor;
        this.senhaVendedor = senhaVendedor;
    }

    public Long getCodVendedor() {
        return codVendedor;
    }

    public String getNomeVendedor() {
        return nomeVendedor;
    }

    public String getSenhaVendedor() {
        return senhaVendedor;
    }

    public void setCodVendedor(Long codVendedor) {
        this.codVendedor = codVendedor;
    }

    public void setNomeVendedor(String nomeVendedor) {
        this.nomeVendedor = nomeVendedor;
    }

    public void setSenhaVendedor(String senhaVendedor) {
        this.senhaVendedor = senhaVendedor;
    }
}
