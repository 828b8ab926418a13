/*
 * Carries one customer's data as boxed fields: identifying codes as Long or String, address and
 * contact text as String, credit limit and used amount as Double, and a new-customer marker as
 * Integer. An instance is filled either by the twenty-argument constructor or, after the empty
 * constructor, by the setters. Every getter returns the stored reference unchanged, so any field
 * not yet set reads as null. No method validates or converts a value.
 */
package br.com.braderen.diamantemobile.pojos;

public class Clientes {
    /**
     * The customer code is a Long, whereas the city code in codcidade is a String that holds its
     * value as text.
     */
    private Long codCliente;
    private String nomeCliente;
    private String enderecoCliente;
    private String numeroCliente;
    private String bairroCliente;
    private String cidadeCliente;
    private String ufCliente;
    private String telefoneCliente;
    /**
     * Both credit amounts are Double and stored independently; this class never compares the used
     * amount with the limit.
     */
    private Double limiteCreditoCliente;
    private Double limiteUsadoCliente;
    private String tipoPrecoCliente;
    private String cpfCnpjCliente;
    private String rgInscricaoCliente;
    private String tipo;
    /**
     * Integer rather than Boolean, so it accepts any integer or null, and the class gives no
     * meaning to particular values.
     */
    private Integer cliente_Novo;
    private String email;
    private Long codFormaPagamento;
    private String contato;
    private String cep;
    private String codcidade;

    /**
     * Leaves all twenty fields null, for callers that fill the object through setters.
     */
    public Clientes(){

    }

    /**
     * Arguments are positional and several share a type, so their order matters: codFormaPagamento
     * comes last, after contato, cep and codcidade, even though its field is declared before them.
     * Swapping cep and codcidade, both String, still compiles but stores each value in the other's
     * field.
     */
    public Clientes(Long codCliente, String nomeCliente, String enderecoCliente, String numeroCliente, String bairroCliente, String cidadeCliente, String ufCliente, String telefoneCliente, Double limiteCreditoCliente, Double limiteUsadoCliente, String tipoPrecoCliente, String cpfCnpjCliente, String rgInscricaoCliente, String tipo, Integer cliente_Novo, String email, String contato, String cep, String codcidade, Long codFormaPagamento) {
        this.codCliente = codCliente;
        this.nomeCliente = nomeCliente;
        this.enderecoCliente = enderecoCliente;
        this.numeroCliente = numeroCliente;
        this.bairroCliente = bairroCliente;
        this.cidadeCliente = cidadeCliente;
        this.ufCliente = ufCliente;
        this.telefoneCliente = telefoneCliente;
        this.limiteCreditoCliente = limiteCreditoCliente;
        this.limiteUsadoCliente = limiteUsadoCliente;
        this.tipoPrecoCliente = tipoPrecoCliente;
        this.cpfCnpjCliente = cpfCnpjCliente;
        this.rgInscricaoCliente = rgInscricaoCliente;
        this.tipo = tipo;
        this.cliente_Novo = cliente_Novo;
        this.email = email;
        // Assignments follow field order rather than parameter order; because each writes a
        // different field, their order has no effect on the result.
        this.codFormaPagamento = codFormaPagamento;
        this.contato = contato;
        this.cep = cep;
        this.codcidade = codcidade;
    }

    /**
     * Getters and setters below are arranged alphabetically rather than in field order; each
     * returns or replaces the reference held in its field.
     */
    public String getBairroCliente() {
        return bairroCliente;
    }

    public String getCep() {
        return cep;
    }

    public String getCidadeCliente() {
        return cidadeCliente;
    }

    public Integer getCliente_Novo() {
        return cliente_Novo;
    }

    public Long getCodCliente() {
        return codCliente;
    }

    public Long getCodFormaPagamento() {
        return codFormaPagamento;
    }

    public String getCodcidade() {
        return codcidade;
    }

    public String getContato() {
        return contato;
    }

    public String getCpfCnpjCliente() {
        return cpfCnpjCliente;
    }

    public String getEmail() {
        return email;
    }

    public String getEnderecoCliente() {
        return enderecoCliente;
    }

    public Double getLimiteCreditoCliente() {
        return limiteCreditoCliente;
    }

    public Double getLimiteUsadoCliente() {
        return limiteUsadoCliente;
    }

    public String getNomeCliente() {
        return nomeCliente;
    }

    public String getNumeroCliente() {
        return numeroCliente;
    }

    public String getRgInscricaoCliente() {
        return rgInscricaoCliente;
    }

    public String getTelefoneCliente() {
        return telefoneCliente;
    }

    public String getTipo() {
        return tipo;
    }

    public String getTipoPrecoCliente() {
        return tipoPrecoCliente;
    }

    public String getUfCliente() {
        return ufCliente;
    }

    public void setBairroCliente(String bairroCliente) {
        this.bairroCliente = bairroCliente;
    }

    public void setCep(String cep) {
        this.cep = cep;
    }

    public void setCidadeCliente(String cidadeCliente) {
        this.cidadeCliente = cidadeCliente;
    }

    public void setCliente_Novo(Integer cliente_Novo) {
        this.cliente_Novo = cliente_Novo;
    }

    public void setCodCliente(Long codCliente) {
        this.codCliente = codCliente;
    }

    public void setCodFormaPagamento(Long codFormaPagamento) {
        this.codFormaPagamento = codFormaPagamento;
    }

    public void setCodcidade(String codcidade) {
        this.codcidade = codcidade;
    }

    public void setContato(String contato) {
        this.contato = contato;
    }

    public void setCpfCnpjCliente(String cpfCnpjCliente) {
        this.cpfCnpjCliente = cpfCnpjCliente;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEnderecoCliente(String enderecoCliente) {
        this.enderecoCliente = enderecoCliente;
    }

    public void setLimiteCreditoCliente(Double limiteCreditoCliente) {
        this.limiteCreditoCliente = limiteCreditoCliente;
    }

    public void setLimiteUsadoCliente(Double limiteUsadoCliente) {
        this.limiteUsadoCliente = limiteUsadoCliente;
    }

    public void setNomeCliente(String nomeCliente) {
        this.nomeCliente = nomeCliente;
    }

    public void setNumeroCliente(String numeroCliente) {
        this.numeroCliente = numeroCliente;
    }

    public void setRgInscricaoCliente(String rgInscricaoCliente) {
        this.rgInscricaoCliente = rgInscricaoCliente;
    }

    public void setTelefoneCliente(String telefoneCliente) {
        this.telefoneCliente = telefoneCliente;
    }

    public void setTipo(String tipo) {
        this.tipo = tipo;
    }

    public void setTipoPrecoCliente(String tipoPrecoCliente) {
        this.tipoPrecoCliente = tipoPrecoCliente;
    }

    public void setUfCliente(String ufCliente) {
        this.ufCliente = ufCliente;
    }

}
