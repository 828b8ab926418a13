/*
 * Holds one message as a mutable bean with a text and an int id; the no-argument constructor
 * leaves the text null and the id 0, and nothing is validated.
 */
package br.com.braderen.diamantemobile.pojos;

public class Recados {
    private String descricaoRecado;
    private int id;

    public Recados() {
    }

    public Recados(String descricaoRecado, int id) {
        this.descricaoRecado = descricaoRecado;
        this.id = id;
    }

    public String getDescricaoRecado() {
        return descricaoRecado;
    }

    public int getId() {
        return id;
    }

    public void setDescricaoRecado(String descricaoRecado) {
        this.descricaoRecado = descricaoRecado;
    }

    public void setId(int id) {
        this.id = id;
    }
}
