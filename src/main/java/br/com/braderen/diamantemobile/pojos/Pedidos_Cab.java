/*
 * Holds one order header as a mutable bean: customer identity and address fields, money amounts,
 * status codes, payment and seller codes, and a selection flag. Each field is reached only through
 * its own getter and setter, and neither the constructors nor the setters validate or derive
 * anything, so amounts, statuses and text stay exactly as the caller supplies them. The
 * no-argument constructor leaves object fields null, int fields 0 and selected false. The long
 * constructor fills every field except NomeFormaPagamento, which only setNomeFormaPagamento
 * assigns.
 */
package br.com.braderen.diamantemobile.pojos;

public class Pedidos_Cab {


    /**
     * The boxed Long, Integer and Double fields can be null, unlike the int fields. A caller that
     * unboxes a getter result, such as getTotalPedido() into a double, gets a NullPointerException
     * when the value was never set.
     */
    private Long idPedido;
    private String limiteCliente;
    private Long codCliente;
    private String nomeCliente;
    private Integer cliente_novo;
    private String cpf_Cnpj;
    private String emissaoPedido;
    /**
     * The four amounts are independent, because nothing here computes totalPedido from the others.
     * Changing subTotalPedido from 100.0 to 120.0 with setSubTotalPedido leaves getTotalPedido()
     * returning its old value, so the caller must keep the amounts consistent.
     */
    private Double subTotalPedido;
    private Double descontoPedido;
    private Double adicionalPedido;
    private Double totalPedido;
    private int statusPedido;
    private Long codPagamento;
    private int status_envioPedido;
    private String observacaoPedido;
    private int codVendedor;
    /**
     * A plain flag with no tie to any other field; the no-argument constructor leaves it false.
     */
    private boolean selected;
    private int Tipo;
    private String TipoPreco;
    private String CodCidade;
    private String Cep;
    private String Numero;
    private String Email;
    private String NomeFormaPagamento;

    public Pedidos_Cab() {
    }

    /**
     * The parameter order differs from the field order: limiteCliente comes after cpf_Cnpj, and
     * TipoPreco comes before Tipo. Positional callers must follow this list, and swapping cpf_Cnpj
     * and limiteCliente, both String, still compiles.
     */
    public Pedidos_Cab(Long idPedido,
                       Long codCliente,
                       String nomeCliente,
                       Integer cliente_novo,
                       String cpf_Cnpj,
                       String limiteCliente,
                       String emissaoPedido,
                       Double subTotalPedido,
                       Double descontoPedido,
                       Double adicionalPedido,
                       Double totalPedido,
                       int statusPedido,
                       Long codPagamento,
                       int status_envioPedido,
                       String observacaoPedido,
                       int codVendedor,
                       boolean selected,
                       String TipoPreco,
                       int Tipo,
                       String CodCidade,
                       String Cep,
                       String Numero,
                       String Email) {
        this.idPedido = idPedido;
        this.codCliente = codCliente;
        this.nomeCliente = nomeCliente;
        this.cliente_novo = cliente_novo;
        this.cpf_Cnpj = cpf_Cnpj;
        this.limiteCliente = limiteCliente;
        this.emissaoPedido = emissaoPedido;
        this.subTotalPedido = subTotalPedido;
        this.descontoPedido = descontoPedido;
        this.adicionalPedido = adicionalPedido;
        this.totalPedido = totalPedido;
        this.statusPedido = statusPedido;
        this.codPagamento = codPagamento;
        this.status_envioPedido = status_envioPedido;
        this.observacaoPedido = observacaoPedido;
        this.codVendedor = codVendedor;
        // setTipo and setTipoPreco only assign their field, so calling them here gives the same
        // state as the direct assignments around them.
        this.setTipo(Tipo);
        this.selected = selected;
        this.setTipoPreco(TipoPreco);
        this.CodCidade = CodCidade;
        this.Cep  = Cep;
        this.Numero = Numero;
        this.Email = Email;
    }

    public Double getAdicionalPedido() {
        return adicionalPedido;
    }

    public String getCep() {
        return Cep;
    }

    public Integer getCliente_novo() {
        return cliente_novo;
    }

    public String getCodCidade() {
        return CodCidade;
    }

    public Long getCodCliente() {
        return codCliente;
    }

    public Long getCodPagamento() {
        return codPagamento;
    }

    public int getCodVendedor() {
        return codVendedor;
    }

    public String getCpf_Cnpj() {
        return cpf_Cnpj;
    }

    public Double getDescontoPedido() {
        return descontoPedido;
    }

    public String getEmail() {
        return Email;
    }

    public String getEmissaoPedido() {
        return emissaoPedido;
    }

    public Long getIdPedido() {
        return idPedido;
    }

    public String getLimiteCliente() {
        return limiteCliente;
    }

    public String getNomeCliente() {
        return nomeCliente;
    }

    public String getNomeFormaPagamento() {
        return NomeFormaPagamento;
    }

    public String getNumero() {
        return Numero;
    }

    public String getObservacaoPedido() {
        return observacaoPedido;
    }

    public int getStatusPedido() {
        return statusPedido;
    }

    public int getStatus_envioPedido() {
        return status_envioPedido;
    }

    public Double getSubTotalPedido() {
        return subTotalPedido;
    }

    public int getTipo() {
        return Tipo;
    }

    public String getTipoPreco() {
        return TipoPreco;
    }

    public Double getTotalPedido() {
        return totalPedido;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setAdicionalPedido(Double adicionalPedido) {
        this.adicionalPedido = adicionalPedido;
    }

    /**
     * Fields with capitalised names are assigned without this., which works only because the
     * parameter is lowercase. Renaming the parameter to match the field, as in setCep(String Cep),
     * would assign the parameter to itself and leave the field unchanged.
     */
    public void setCep(String cep) {
        Cep = cep;
    }

    public void setCliente_novo(Integer cliente_novo) {
        this.cliente_novo = cliente_novo;
    }

    public void setCodCidade(String codCidade) {
        CodCidade = codCidade;
    }

    public void setCodCliente(Long codCliente) {
        this.codCliente = codCliente;
    }

    public void setCodPagamento(Long codPagamento) {
        this.codPagamento = codPagamento;
    }

    public void setCodVendedor(int codVendedor) {
        this.codVendedor = codVendedor;
    }

    public void setCpf_Cnpj(String cpf_Cnpj) {
        this.cpf_Cnpj = cpf_Cnpj;
    }

    public void setDescontoPedido(Double descontoPedido) {
        this.descontoPedido = descontoPedido;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public void setEmissaoPedido(String emissaoPedido) {
        this.emissaoPedido = emissaoPedido;
    }

    public void setIdPedido(Long idPedido) {
        this.idPedido = idPedido;
    }

    public void setLimiteCliente(String limiteCliente) {
        this.limiteCliente = limiteCliente;
    }

    public void setNomeCliente(String nomeCliente) {
        this.nomeCliente = nomeCliente;
    }

    /**
     * This is the only way to set NomeFormaPagamento, since neither constructor takes it. Objects
     * built by the long constructor return null from getNomeFormaPagamento until this is called.
     */
    public void setNomeFormaPagamento(String nomeFormaPagamento) {
        NomeFormaPagamento = nomeFormaPagamento;
    }

    public void setNumero(String numero) {
        Numero = numero;
    }

    public void setObservacaoPedido(String observacaoPedido) {
        this.observacaoPedido = observacaoPedido;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setStatusPedido(int statusPedido) {
        this.statusPedido = statusPedido;
    }

    public void setStatus_envioPedido(int status_envioPedido) {
        this.status_envioPedido = status_envioPedido;
    }

    public void setSubTotalPedido(Double subTotalPedido) {
        this.subTotalPedido = subTotalPedido;
    }

    public void setTipo(int tipo) {
        Tipo = tipo;
    }

    public void setTipoPreco(String tipoPreco) {
        TipoPreco = tipoPreco;
    }

    public void setTotalPedido(Double totalPedido) {
        this.totalPedido = totalPedido;
    }
}
