/*
 * Holds one entry of six boxed fields: three Long identifiers, a Double value, and a date and
 * history kept as plain String. No date parsing or formatting happens here.
 */
package br.com.braderen.diamantemobile.pojos;

public class ContaCorrente {

    private Long Id;
    private Long CodVendedor;
    private Double Valor;
    private String Data;
    private String Historico;
    private Long IdPedido;

    public ContaCorrente() {
    }

    /**
     * Unqualified assignments reach the fields because each field name starts with a capital
     * letter and so differs from its lowercase parameter. Renaming a parameter to match its field
     * would turn the line into a self-assignment that leaves the field null.
     */
    public ContaCorrente(Long id, Long codVendedor, Double valor, String data, String historico, Long idPedido) {
        Id = id;
        CodVendedor = codVendedor;
        Valor = valor;
        Data = data;
        Historico = historico;
        IdPedido = idPedido;
    }

    public Long getCodVendedor() {
        return CodVendedor;
    }

    public String getData() {
        return Data;
    }

    public String getHistorico() {
        return Historico;
    }

    public Long getId() {
        return Id;
    }

    public Long getIdPedido() {
        return IdPedido;
    }

    public Double getValor() {
        return Valor;
    }

    public void setCodVendedor(Long codVendedor) {
        CodVendedor = codVendedor;
    }

    public void setData(String data) {
        Data = data;
    }

    public void setHistorico(String historico) {
        Historico = historico;
    }

    public void setId(Long id) {
        Id = id;
    }

    public void setIdPedido(Long idPedido) {
        IdPedido = idPedido;
    }

    public void setValor(Double valor) {
        Valor = valor;
    }

}
