/*
 * Holds one city as three strings (code, name and UF), filled by the three-argument constructor or
 * by the setters, none of which checks its input.
 */
package br.com.braderen.diamantemobile.pojos;

public class Cidades {
    private String CodCidade;
    private String NomeCidade;
    private String UF;

    public Cidades(){

    }

    /**
     * UF needs this because its parameter has the same name, while the other two fields differ
     * from their parameters in case.
     */
    public Cidades(String codCidade, String nomeCidade, String UF) {
        CodCidade = codCidade;
        NomeCidade = nomeCidade;
        this.UF = UF;
    }

    public String getCodCidade() {
        return CodCidade;
    }

    public String getNomeCidade() {
        return NomeCidade;
    }

    public String getUF() {
        return UF;
    }

    public void setCodCidade(String codCidade) {
        CodCidade = codCidade;
    }

    public void setNomeCidade(String nomeCidade) {
        NomeCidade = nomeCidade;
    }

    public void setUF(String UF) {
        this.UF = UF;
    }

}
