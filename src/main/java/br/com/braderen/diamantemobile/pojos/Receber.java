/*
 * Holds one receivable entry as a mutable bean: id, customer code, issue and due dates as text,
 * and an amount, with no validation or computation.
 */
package br.com.braderen.diamantemobile.pojos;

public class Receber {
    private Long Id;
    /**
     * An int here, while Pedidos_Cab keeps codCliente as a Long, so passing that value in needs an
     * explicit narrowing cast.
     */
    private int CodCliente;
    /**
     * Dates stay Strings, so any sorting by these fields compares text, not calendar values.
     */
    private String Emissao;
    private String Vencimento;
    private Double Valor;

    public Receber() {
    }

    public Receber(Long id,int codCliente, String emissao, String vencimento, Double valor) {
        Id = id;
        CodCliente = codCliente;
        Emissao = emissao;
        Vencimento = vencimento;
        Valor = valor;
    }

    public int getCodCliente() {
        return CodCliente;
    }

    public String getEmissao() {
        return Emissao;
    }

    public Long getId() {
        return Id;
    }

    public Double getValor() {
        return Valor;
    }

    public String getVencimento() {
        return Vencimento;
    }

    public void setCodCliente(int codCliente) {
        CodCliente = codCliente;
    }

    public void setEmissao(String emissao) {
        Emissao = emissao;
    }

    public void setId(Long id) {
        Id = id;
    }

    public void setValor(Double valor) {
        Valor = valor;
    }

    public void setVencimento(String vencimento) {
        Vencimento = vencimento;
    }
}
